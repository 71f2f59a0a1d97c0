package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.BasicResponse;
import com.obvalin.innervation.model.LastVerInfo;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic Parser
 * 
 */
public abstract class BasicParser<T extends ResponseBody> {

	/**
	 * All parsing runs inside the constructor. The subclass parseData is therefore called before
	 * the subclass's own field initializers have run. Never null after construction.
	 */
	private BasicResponse<T> mResponse;

	/**
	 * Constructor Method
	 * 
	 * @param raw
	 */
	public BasicParser(String raw) {
		
		this.parseBase(raw, true);
	}

	/**
	 * Constructor Method
	 * 
	 * @param raw
	 */
	public BasicParser(String raw, boolean includesMsgHeader) {
		
		this.parseBase(raw, includesMsgHeader);
	}
	
	/**
	 * Constructor Method
	 * 
	 * @param json
	 */
	public BasicParser(JSONObject json) {

		this.parseJson(json, true);
	}

	/**
	 * Constructor Method
	 * 
	 * @param json
	 */
	public BasicParser(JSONObject json, boolean includesMsgHeader) {
		
		this.parseJson(json, includesMsgHeader);
	}
	
	/**
	 * Parse raw json string
	 * 
	 * @param raw
	 * @param includesMsgHeader
	 */
	private void parseBase(String raw, boolean includesMsgHeader) {
		try {

			// Gives an empty response for null raw or malformed JSON. parseJson replaces it again
			// with its own instance.
			mResponse = new BasicResponse<T>();

			if (raw != null) {
				JSONObject json = new JSONObject(raw);
				this.parseJson(json, includesMsgHeader);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Parse data with json object
	 * 
	 * @param json
	 * @param includesMsgHeader 
	 */
	private void parseJson(JSONObject json, boolean includesMsgHeader) {
		try {
			
			mResponse = new BasicResponse<T>();

			// Without "mobileRespHeader" the body is skipped too, leaving header defaults and a
			// null mBody.
			if (json != null && json.has("mobileRespHeader")) {

				/** 
				 * Parse message header
				 */
				JSONObject mobileRespHeader = json.getJSONObject("mobileRespHeader");

				if (mobileRespHeader.has("respDesc")) {
					mResponse.mHeader.respDesc = mobileRespHeader.getString("respDesc");
				}
				if (mobileRespHeader.has("respCode")) {
					mResponse.mHeader.respCode = mobileRespHeader.getString("respCode");
				}
				if (mobileRespHeader.has("lastVerInfo")) {
					Gson gson = new Gson();
					mResponse.mHeader.lastVerInfo = gson.fromJson(mobileRespHeader.getString("lastVerInfo"), new TypeToken<LastVerInfo>(){}.getType());
					
					LastVerInfo verInfo = mResponse.mHeader.lastVerInfo; 
				}

				/** 
				 * Parse message body
				 */
				if (json.has("mobileRespBody")) {
					// mBody is null whenever parseData returns null for an empty or unparseable
					// body.
					mResponse.mBody = parseData(json.getString("mobileRespBody"));
				}
			}
		} catch (JSONException e) {
			// A JSONException part way through leaves the header partly filled and the body unset.
			e.printStackTrace();
		}
	}

	/**
	 * Return parsed data
	 * 
	 * @return
	 */
	public BasicResponse<T> getResponse() {
		return mResponse;
	}

	/**
	 * To be override
	 * 
	 * @param data
	 */
	public abstract T parseData(String data);
}
