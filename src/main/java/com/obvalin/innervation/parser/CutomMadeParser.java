/*
 * Pairs a request for the campus-talk subscription-check service, keyed by user id, with a parser
 * that reads the reply's "data" object into a body with a single state string. An empty reply, a
 * missing or null "data" member, or any parse failure gives null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CutomMadeParser extends BasicParser<CutomMadeParser.MyResponseBody> {

	public CutomMadeParser(JSONObject request) {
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
			// The nested object is taken back as JSON text and mapped onto MyResponseBody by the
			// Gson call below.
			String dataString = obj.getString("data");

			Gson gson = new Gson();
			Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		/**
		 * This is filled from the "state" member inside "data". Its value is not checked here.
		 */
		public String state;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/isSub";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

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
