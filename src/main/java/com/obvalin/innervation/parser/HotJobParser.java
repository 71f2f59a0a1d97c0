/*
 * Wraps the hot job list call. MyRequestBody holds the endpoint and paging and filter values set
 * through setParameter. parseData turns the reply's data member into a MyResponseBody with the
 * jobs and a total.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class HotJobParser extends BasicParser<HotJobParser.MyResponseBody> {

	public HotJobParser(JSONObject response) {
		super(response);
	}

	@Override
	public MyResponseBody parseData(String data) {
		// Null or empty text, a missing or null data member, or any exception during parsing makes
		// this return null.
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonRoot = new JSONObject(data); 
				if (jsonRoot.has("data") && !jsonRoot.isNull("data")) {
					return new Gson().fromJson(
							jsonRoot.getString("data"),
							new TypeToken<MyResponseBody>() {
							}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		public Parameter parameter = new Parameter();

		public class Parameter {
			/**
			 * Indexes are held as text, so the paging bounds travel as strings rather than
			 * numbers.
			 */
			public String beginIndex;
			public String endIndex;
			public String entId;
			public String outJobId;
		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/hotJobList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(int beginIndex, int endIndex, String entId, String outJobId) {
			// String.valueOf turns the int bounds into text; for example, 0 and 19 become "0" and
			// "19". entId and outJobId are stored as given, null included, and this is returned
			// for chaining.
			parameter.beginIndex = String.valueOf(beginIndex);
			parameter.endIndex = String.valueOf(endIndex);
			parameter.entId = entId;
			parameter.outJobId = outJobId;
			return this;
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<HotJobObject> jobs;
		public int total;		
	}
}
