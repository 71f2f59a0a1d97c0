/*
 * Requests a page of the enterprise list for a user and type, given as a begin and end index.
 * parseData maps the reply's "data" object onto MyResponseBody, which holds the enterprise list
 * and a total. Empty input, a missing or null "data" member, or a parse failure gives null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.EnterpriseObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class EnterpriseParser extends BasicParser<EnterpriseParser.MyResponseBody> {

	public EnterpriseParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		try {
			JSONObject obj = new JSONObject(result);
			if (!obj.has("data") || obj.isNull("data"))
				return null;
			// getString returns the nested object as JSON text, which Gson parses again in the
			// next steps.
			String dataString = obj.getString("data");
			Gson gson = new Gson();
			java.lang.reflect.Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<EnterpriseObject> famousEnts;
		/**
		 * total comes from the reply and may exceed the size of famousEnts, which holds only the
		 * requested page.
		 */
		public int total;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/famousList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * The indices are sent as strings, so minIndex 0 and maxIndex 19 become "0" and "19".
		 * There is no check that minIndex is at most maxIndex.
		 */
		public final MyRequestBody setParameter(String userId, String type,
				int minIndex, int maxIndex) {
			parameter.userId = userId;
			parameter.type = type;
			parameter.beginIndex = String.valueOf(minIndex);
			parameter.endIndex = String.valueOf(maxIndex);
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String type;
			public String beginIndex;
			public String endIndex;
		}
	}
}
