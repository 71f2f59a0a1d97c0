/*
 * Builds the article praise request and reads its JSON reply. MyRequestBody fixes the service
 * method path, interface version and test flag. setParameter fills in user, target and type and
 * returns the body for chaining. parseData extracts the "data" member and maps it with Gson onto
 * MyResponseBody, whose status field carries the result.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * 点赞解析类
 */
public class PraiseNewParser extends BasicParser<PraiseNewParser.MyResponseBody> {

	public PraiseNewParser(JSONObject responseData) {
		super(responseData);
	}

	@Override
	public MyResponseBody parseData(String dataString) {
		// Returns null on null or empty input, on a missing or JSON-null data member, and on any
		// exception, after printing its stack trace.
		if (!TextUtils.isEmpty(dataString)) {
			try {
				JSONObject data = new JSONObject(dataString);
				if (!data.has("data") || data.isNull("data")) {
					return null;
				}
				Gson gson = new Gson();
				// get(...).toString() serializes a nested object back to JSON text: {"status":"1"}
				// maps to status "1".
				MyResponseBody body = gson.fromJson(data.get("data").toString(),
						new TypeToken<PraiseNewParser.MyResponseBody>() {
						}.getType());
				return body;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {

		public String status;
	}

	public static final class MyRequestBody extends RequestBody {

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String targetId;
			public String type;
		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/articlePraise";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter( String userId, String targetId, String type) {
			parameter.userId = userId;
			parameter.targetId = targetId;
			parameter.type = type;
			return  this;
		}

	}
}
