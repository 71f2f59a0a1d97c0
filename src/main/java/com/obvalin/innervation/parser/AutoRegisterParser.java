/*
 * Takes the tag, phone and password strings from the JSON body that JsonParser passes to
 * parseBody, and exposes them through getters.
 */
package com.obvalin.innervation.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoRegisterParser extends JsonParser {
	private String mTag;
	private String mPhone;
	private String mPassword;
	@Override
	protected void parseBody(JSONObject info) {
		
		// A key is read only if it is present, so an absent key leaves the earlier value, null at
		// first; a JSONException skips the remaining reads.
		try {
			if(info.has("tag")) {
				mTag = info.getString("tag");
			}
			if(info.has("phone")) {
				mPhone = info.getString("phone");
			}
			if(info.has("password")) {
				mPassword = info.getString("password");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	public String getmTag() {
		return mTag;
	}
	public String getmPhone() {
		return mPhone;
	}
	public String getmPassword() {
		return mPassword;
	}

}
