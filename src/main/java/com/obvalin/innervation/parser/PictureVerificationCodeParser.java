/*
 * Builds the request for a picture verification code and turns the JSON reply into MyResponseBody.
 * setParameter stores the picKey and returns the body for chaining. parseData reads the reply's
 * "data" member and maps it with Gson onto the pic field.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;
import android.util.Log;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * 图形验证码解析类
 */
public class PictureVerificationCodeParser extends BasicParser<PictureVerificationCodeParser.MyResponseBody> {

	public PictureVerificationCodeParser(JSONObject responseData) {
		super(responseData);
	}

	@Override
	public MyResponseBody parseData(String dataString) {
		// Null or empty input, a missing or JSON-null "data" member, and any parse failure all
		// return null, so callers must treat null as "no image".
		if (!TextUtils.isEmpty(dataString)) {
			try {
				JSONObject data = new JSONObject(dataString);
				if (!data.has("data") || data.isNull("data")) {
					return null;
				}
				Gson gson = new Gson();
				// getString yields the member as text: for {"data":{"pic":"abc"}}, Gson receives
				// {"pic":"abc"} and sets pic to "abc".
				MyResponseBody body = gson.fromJson(data.getString("data").toString(),
						new TypeToken<PictureVerificationCodeParser.MyResponseBody>() {
						}.getType());
				return body;
			} catch (Exception e) {
				Log.w("PictureVerificationCodeParser", "Failed to parse verification code response", e);
			}
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {

		public String pic;
	}

	public static final class MyRequestBody extends RequestBody {

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String picKey;
		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/getPicValidateCode";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Returns this so that construction and parameter setting can be written as one
		 * expression.
		 */
		public final MyRequestBody setParameter(String picKey) {
			parameter.picKey = picKey;
			return this;
		}

	}
}
