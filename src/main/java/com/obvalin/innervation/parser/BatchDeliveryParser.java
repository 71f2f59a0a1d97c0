/*
 * Builds the request for the /job/applyList call and decodes the reply into a remaining count and
 * a list of BatchDeliveryObject. BasicParser supplies the mobileRespBody string. parseData takes
 * its nested data value and maps it with Gson onto MyResponseBody.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.BatchDeliveryObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * Array Parser
 * 
 */
public class BatchDeliveryParser extends BasicParser<BatchDeliveryParser.MyResponseBody> {

	/**
	 * Constructor Method
	 * 
	 * @param data
	 */
	public BatchDeliveryParser(JSONObject data) {
		super(data);
	}

	@Override
	public MyResponseBody parseData(String raw) {
		
		// An empty body, a missing or null data key, or bad JSON ends in null. Exceptions are
		// printed and not rethrown.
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
			servReqInfo.method = "/job/applyList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";			
		}
			
		public Parameter parameter = new Parameter();
		
		/**
		 * Takes the same parameters as the batch apply request: a user id and one string of job
		 * ids. Returns this for chaining.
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
		
		/**
		 * Stays 0 when the data object has no surPlus key.
		 */
		public int surPlus;		
		public List<BatchDeliveryObject> jobList;
	}
}
