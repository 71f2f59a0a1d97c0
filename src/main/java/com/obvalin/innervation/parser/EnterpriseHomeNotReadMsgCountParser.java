/*
 * Requests the unread message counts for one enterprise and maps the reply's "data" object onto a
 * list of EntMsgNotReadCountObject. The user id is taken from AppConstants.currentUserId when
 * setParameter runs. The parser returns null on an empty reply, a missing or null "data" member,
 * or a parse error.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.EntMsgNotReadCountObject;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class EnterpriseHomeNotReadMsgCountParser extends BasicParser<EnterpriseHomeNotReadMsgCountParser.MyResponseBody> {

	public EnterpriseHomeNotReadMsgCountParser(JSONObject request) {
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
			// This is a nested object re-read as text. For example, {"data":{"messages":[...]}}
			// fills messages.
			String dataString = obj.getString("data");

			Gson gson = new Gson();
			java.lang.reflect.Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			// Both org.json and Gson failures are caught and logged here, and the method then
			// returns null.
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<EntMsgNotReadCountObject> messages;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/like/entMsgCnt";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(String entId) {
			// The id is read when setParameter runs, so it must already be set. A later change to
			// currentUserId does not update this request.
			parameter.userId = AppConstants.currentUserId;
			parameter.entId = entId;
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String entId;
		}
	}
}
