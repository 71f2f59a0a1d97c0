/*
 * Requests the enterprise salary list and turns the reply into a body holding a list of EntSalary.
 * The parser returns null when the reply is empty, lacks a non-null "data" member, or fails to
 * parse.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.EntSalary;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class EntSalaryListParser extends BasicParser<EntSalaryListParser.MyResponseBody> {

	public EntSalaryListParser(JSONObject request) {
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
			// The data object is re-serialized to text because Gson reads from a string here, not
			// from an org.json object.
			String dataString = obj.getString("data");

			Gson gson = new Gson();
			java.lang.reflect.Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			// Gson maps the "salarys" array inside "data" onto the field of that name. Other keys
			// are ignored.
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<EntSalary> salarys;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/salaryList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * This only returns this. The request needs nothing beyond what the constructor sets.
		 */
		public final MyRequestBody setParameter() {
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
		}
	}
}
