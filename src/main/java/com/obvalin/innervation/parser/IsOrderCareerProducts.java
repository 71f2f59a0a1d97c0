/*
 * Defines the request for /campusTalk/isSubscribe, sent with a user id and product codes, and
 * parses its JSON reply. The text of the data field is handed to Gson, which maps it onto
 * MyResponseBody by field name.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
* @说明 判断招聘会是否预约
*
*/
public class IsOrderCareerProducts extends BasicParser<IsOrderCareerProducts.MyResponseBody> {
	public IsOrderCareerProducts(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	public MyResponseBody parseData(String result) {
		MyResponseBody myResponseBody = null;
		// Empty input returns null. A missing or null data field, or any exception while parsing,
		// also leaves the result null, so callers must null-check it.
		if (TextUtils.isEmpty(result)) {
			return myResponseBody;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("data") && !jsonObject.isNull("data")) {
				String data = jsonObject.getString("data");
				Gson mGson = new Gson();
				// The data value is taken as text and parsed again by Gson. For example, data
				// {"state":"1"} yields state "1".
				myResponseBody = mGson.fromJson(data,
						new TypeToken<MyResponseBody>() {
						}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myResponseBody;
	}

	public static final class MyRequestBody extends RequestBody {
		public class Parameter {
			public String userId;
			public String productCodes;
		}

		public Parameter parameter = new Parameter();

		/**
		 * Each request carries this fixed service path, interface version and testFlag.
		 */
		public MyRequestBody() {
			this.servReqInfo = new ServReqInfo();
			this.servReqInfo.method = "/campusTalk/isSubscribe";
			this.servReqInfo.intVer = "v1.0.0";
			this.servReqInfo.testFlag = "true";
		}

		/**
		 * Sets both parameters and returns this for chaining.
		 */
		public final MyRequestBody setParameter(String userId, String productCodes) {
			this.parameter.userId = userId;
			this.parameter.productCodes = productCodes;
			return this;
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		/**
		 * Filled by Gson from the data key of the same name.
		 */
		public String state;
	}
}
