/*
 * Wraps one JSON service call. MyRequestBody carries the endpoint path and the paging parameters,
 * and parseData turns the reply text into a MyResponseBody holding the followed enterprises and a
 * total. Parsing looks only at the data member of the root object.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.FollowEnterprise;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class FollowEnterpriseParser extends BasicParser<FollowEnterpriseParser.MyResponseBody> {

	public FollowEnterpriseParser(JSONObject response) {
		super(response);
	}

	@Override
	public MyResponseBody parseData(String data) {
		// Null or empty text, a missing or JSON-null data member and any parse exception all end
		// in a null return. Callers must check for null before reading attentions or total.
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonRoot = new JSONObject(data); 
				if (jsonRoot.has("data") && !jsonRoot.isNull("data")) {
					// The data member's string form goes to Gson, which fills MyResponseBody by
					// matching JSON keys to its field names. The TypeToken supplies the target
					// type.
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
			public String userId;
			public int beginIndex;
			public int endIndex;
		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/column/attentionEntContent";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Fills the parameter object and returns this, so the call can be chained onto the
		 * constructor. For example, setParameter(id, 0, 9) sets beginIndex 0 and endIndex 9.
		 */
		public final MyRequestBody setParameter(String userId, int beginIndex,
				int endIndex) {
			parameter.userId = userId;
			parameter.beginIndex = beginIndex;
			parameter.endIndex = endIndex;
			return this;
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		public ArrayList<FollowEnterprise> attentions;
		public int total;		
	}
}
