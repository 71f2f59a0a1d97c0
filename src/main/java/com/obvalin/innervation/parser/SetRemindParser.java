/*
 * Builds the "/campusTalk/setRemind" request for a campus talk reminder and reads the reply's
 * "data" member into a MyResponseBody with Gson. The parse gives null on empty input, on a missing
 * or JSON-null "data", or on any exception, which is printed.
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
 * 设置讲座提醒
 * 
 */
public class SetRemindParser extends
		BasicParser<SetRemindParser.MyResponseBody> {

	public SetRemindParser(JSONObject obj) {
		super(obj);
	}

	@Override
	public MyResponseBody parseData(String json) {
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("data") && !jsonObject.isNull("data")) {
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
			servReqInfo.method = "/campusTalk/setRemind";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public class Parameter {
			public String userId;
			public String campusId;
			public String op;
		}

		public Parameter parameter = new Parameter();

		/**
		 * Copies the three values as given, with no checks, and returns this so it can chain after
		 * the constructor.
		 */
		public final MyRequestBody setParameter(String uid, String campusId,
				String op) {
			parameter.userId = uid;
			parameter.campusId = campusId;
			parameter.op = op;
			return this;
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		/**
		 * Gson fills this from a "state" key inside "data"; it stays null if that key is absent.
		 */
		public String state;
	}

}
