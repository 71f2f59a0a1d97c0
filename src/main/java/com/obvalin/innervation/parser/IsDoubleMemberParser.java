/*
 * Pairs a request body for the /travel/mClubAuth service with a parser for its JSON reply.
 * parseData looks for a data object and copies its isMember value, as a string, into a fresh
 * MyResponseBody.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@说明 双选会审核成功后用户
 *
 */

public class IsDoubleMemberParser extends BasicParser<IsDoubleMemberParser.MyResponseBody> {
	public IsDoubleMemberParser(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	public MyResponseBody parseData(String data) {
		MyResponseBody mResponseBody = new MyResponseBody();
		// The result is never null. Empty or null input, a missing or null data or isMember, or
		// malformed JSON all return a body whose isMember keeps its default.
		if (!TextUtils.isEmpty(data)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(data);
				if (jsonObject.has("data") && !jsonObject.isNull("data")) {
					jsonObject = jsonObject.getJSONObject("data");

					if (jsonObject.has("isMember") && !jsonObject.isNull("isMember")) {
						// getString returns the value as text even when the JSON holds a number,
						// so isMember 1 becomes "1".
						mResponseBody.isMember = jsonObject.getString("isMember");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mResponseBody;
	}

	public class MyResponseBody extends ResponseBody {
		/**
		 * Default kept whenever the reply carries no usable isMember.
		 */
		public String isMember = "0";
	}

	public static final class MyRequestBody extends RequestBody {
		/**
		 * Each request carries this fixed service path, interface version and testFlag.
		 */
		public MyRequestBody() {
			this.servReqInfo = new ServReqInfo();
			this.servReqInfo.method = "/travel/mClubAuth";
			this.servReqInfo.intVer = "v1.0.0";
			this.servReqInfo.testFlag = "true";
		}
		public class Parameter {
			public String userId;
		}

		public Parameter parameter = new Parameter();

		/**
		 * Returns this so the call can be chained straight after the constructor.
		 */
		public final MyRequestBody setParameter(String userId) {
			this.parameter.userId = userId;
			return this;
		}
	}
}
