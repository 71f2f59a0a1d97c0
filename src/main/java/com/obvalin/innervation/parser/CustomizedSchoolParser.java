/*
 * Builds the request for the customized campus-talk list service and turns its JSON reply into a
 * typed body. The MyRequestBody constructor fixes the service method, version and test flag, and
 * setParameter adds the user id. parseData takes the reply's "data" member and maps it onto
 * MyResponseBody with Gson.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.CustomUniversityInfo;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizedSchoolParser extends BasicParser<CustomizedSchoolParser.MyResponseBody> {

	public CustomizedSchoolParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		try {
			JSONObject obj = new JSONObject(result);
			// A missing key and an explicit JSON null both return null here, so callers get null
			// rather than an empty body.
			if (!obj.has("data") || obj.isNull("data"))
				return null;
			// getString turns a nested object back into its JSON text for Gson to read. For
			// example, {"data":{"total":2,"universityList":[...]}} yields total 2.
			String dataString = obj.getString("data");

			Gson gson = new Gson();
			Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			return gson.fromJson(dataString, listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public ArrayList<CustomUniversityInfo> universityList;
		public int total;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/customizeList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Returns this so the call can be chained after the constructor.
		 */
		public final MyRequestBody setParameter(String userId) {
			parameter.userId = userId;
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
		}
	}
}
