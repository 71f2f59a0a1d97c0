/*
 * Parses the reply of the score-add service and defines the request body used to call it.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * 积分添加接口的返回数据解析类
 */
public class CustomMadeScoreParser extends BasicParser<CustomMadeScoreParser.MyResponseBody> {

	public CustomMadeScoreParser(JSONObject json) {
		super(json);
	}

	@Override
	public MyResponseBody parseData(String json) {
		// 只解析 data 字段
		MyResponseBody result = null;
		// Returns null for empty input, a missing or null data field, or any parse error, whose
		// stack trace is printed. Otherwise Gson maps the data text onto MyResponseBody.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jObj = new JSONObject(json);
				if (!jObj.has("data") || jObj.isNull("data")) {
					return null;
				}
				json = jObj.getString("data");
				Gson gson = new Gson();
				result = gson.fromJson(json, new TypeToken<MyResponseBody>(){}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Fixes the service path, interface version and test flag. setParameter returns this so the
	 * call can be chained after construction.
	 */
	public static final class MyRequestBody extends RequestBody{
		public Parameter parameter = new Parameter();
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/scoreAdd";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(String userId) {
			parameter.userId = userId;
			return this;
		}

		public class Parameter {
			public String userId;
		}
	}
	public static final class MyResponseBody extends ResponseBody {
		public String state;
	}
}
