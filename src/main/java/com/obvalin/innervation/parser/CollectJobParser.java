/*
 * Builds the /travel/collect request that collects or uncollects a job or campus-recruitment
 * entry. Gson parses the reply's "data" member into a MyResponseBody that adds no fields to
 * ResponseBody. Empty input, a missing or null "data", or a parse error gives null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * /travel/collect 收藏/取消收藏职位、校招信息
 */
public class CollectJobParser extends BasicParser<CollectJobParser.MyResponseBody> {

	public CollectJobParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String jsonData) {
		MyResponseBody response = null;
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				JSONObject resultObject = new JSONObject(jsonData);
				if (resultObject.has("data") && !resultObject.isNull("data")) {
					String data = resultObject.getString("data");
					response = new Gson().fromJson(data, new TypeToken<MyResponseBody>() {
					}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	static public final class MyResponseBody extends ResponseBody {
	}

	static public final class MyRequestBody extends RequestBody {

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/travel/collect";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String jobId;
			public String jobType;
		}

		/**
		 * This overload leaves jobType untouched: null on a fresh body, or whatever an earlier
		 * three-argument call set if the body is reused.
		 */
		public final MyRequestBody setParameter(String jobId, String userId) {
			parameter.userId = userId;
			parameter.jobId = jobId;
			return this;
		}

		/**
		 * Same as the two-argument form but also sets jobType; both return this so calls can be
		 * chained.
		 */
		public final MyRequestBody setParameter(String jobId, String userId, String jobType) {
			parameter.userId = userId;
			parameter.jobId = jobId;
			parameter.jobType = jobType;
			return this;
		}
	}
}
