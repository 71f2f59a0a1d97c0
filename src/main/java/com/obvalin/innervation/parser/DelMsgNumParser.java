/*
 * Holds the request for the message-set-read service, which carries a user id, type, enterprise id
 * and subtype. parseData returns null for every reply, empty or not, so the data list in
 * MyResponseBody is never filled by this class.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.MessageObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import java.util.List;

import org.json.JSONObject;

public class DelMsgNumParser extends BasicParser<DelMsgNumParser.MyResponseBody> {

	public DelMsgNumParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<MessageObject> data;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/like/msgSetReaded";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * The arguments are stored without checks, so a null argument is stored as null. Note that
		 * the signature order (userId, type, entId, subType) differs from the assignment order.
		 * Any order of assignment gives the same result.
		 */
		public final MyRequestBody setParameter(String userId, String type,
				String entId, String subType) {
			parameter.userId = userId;
			parameter.subType = subType;
			parameter.type = type;
			parameter.entId = entId;
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String subType;
			public String type;
			public String entId;
		}
	}
}
