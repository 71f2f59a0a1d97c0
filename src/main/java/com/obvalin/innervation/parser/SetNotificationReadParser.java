/*
 * Sends "/user/msgReaded" with one message id and turns the reply's "data" member into a
 * MyResponseBody through Gson. parseData yields null when the input is empty, when it lacks
 * "data", when "data" is JSON null, or when parsing fails; a failure only prints a stack trace.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 
 * 设置系统消息阅读完
 * 
 */
public class SetNotificationReadParser extends
		BasicParser<SetNotificationReadParser.MyResponseBody> {

	public SetNotificationReadParser(JSONObject obj) {
		super(obj);
	}

	@Override
	public MyResponseBody parseData(String json) {
		if (!TextUtils.isEmpty(json)) {
			try {				
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("data") && !jsonObject.isNull("data")) {
					// The "data" value is taken as a string and parsed a second time, by Gson,
					// into MyResponseBody.
					String fetchData = jsonObject.getString("data");
					Type type = new TypeToken<MyResponseBody>() {
					}.getType();
					Gson gson = new Gson();
					return gson.fromJson(fetchData, type);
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
			servReqInfo.method = "/user/msgReaded";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(String Id) {
			parameter.id = Id;
			return this;
		}

		public class Parameter {
			public String id;
		}

		public Parameter parameter = new Parameter();
	}

	/**
	 * Declares no fields of its own, so Gson can fill only what it inherits from ResponseBody.
	 */
	public static final class MyResponseBody extends ResponseBody {
	}
}
