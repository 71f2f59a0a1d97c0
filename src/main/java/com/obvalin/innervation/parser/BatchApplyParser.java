/*
 * Builds the request for applying to several jobs at once and decodes its reply. BasicParser
 * passes the mobileRespBody string to parseData, which takes the nested data value and has Gson
 * map it onto MyResponseBody. That class adds no fields, so only fields that ResponseBody declares
 * can be filled.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Batch apply parser
 * 
 */
public class BatchApplyParser extends BasicParser<BatchApplyParser.MyResponseBody> {

	/**
	 * Constructor Method
	 * 
	 * @param data
	 */
	public BatchApplyParser(JSONObject data) {
		super(data);
	}

	@Override
	public MyResponseBody parseData(String raw) {
		
		// Returns null for an empty body, for a missing or JSON-null data key, or for any
		// exception. Exceptions are only printed.
		if(!TextUtils.isEmpty(raw)) {
			
			try {
				JSONObject json = new JSONObject(raw);
				String resultjson = null;
				if(json.has("data") && !json.isNull("data")) {
					resultjson = json.getString("data");
					Gson gson = new Gson();
					return gson.fromJson(resultjson, new TypeToken<MyResponseBody>(){}.getType());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/job/ batchApply";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";			
		}
			
		public Parameter parameter = new Parameter();
		
		/**
		 * jobIds is a single string, stored as given. Returns this so calls can be chained.
		 */
		public final MyRequestBody setParameter(String userId, String jobIds) {
			
			this.parameter.userId = userId;
			this.parameter.jobIds = jobIds;
			
			return this;
		}
		
		public class Parameter {
			public String userId;
			public String jobIds;
		}
	}
	
	public static final class MyResponseBody extends ResponseBody {
	}
}
