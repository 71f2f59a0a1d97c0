/*
 * Reads the optional tag, phone and password strings from a JSON body and exposes them through
 * getters.
 */
package com.obvalin.innervation.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterParser extends JsonParser {
	private String mTag;
	private String mPhone;
	private String mPassword;

	public String getmTag() {
		return mTag;
	}

	public String getmPhone() {
		return mPhone;
	}

	public String getmPassword() {
		return mPassword;
	}

	@Override
	protected void parseBody(JSONObject body) {
		// Keys are read in order, so a JSONException on one key leaves that key and any later key
		// at their previous value, which is null unless set earlier.
		try {

			if (body.has("tag")) {
				mTag = body.getString("tag");
			}
			if (body.has("phone")) {
				mPhone = body.getString("phone");
			}
			if (body.has("password")) {
				mPassword = body.getString("password");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
