/*
 * Requests the enterprise comment list and maps the "data" object of the reply onto a body holding
 * a list of EntComment. It returns null for an empty reply, a reply without usable "data", or any
 * parse error.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.EntComment;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class EntCommentListParser extends BasicParser<EntCommentListParser.MyResponseBody> {

	public EntCommentListParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		try {
			JSONObject obj = new JSONObject(result);
			// This check runs before getString, so a null "data" member gives null instead of the
			// text "null".
			if (!obj.has("data") || obj.isNull("data"))
				return null;
			String dataString = obj.getString("data");

			Gson gson = new Gson();
			Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			// Gson fills entcomments from the JSON array of the same name. If that key is missing,
			// the list stays null.
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<EntComment> entcomments;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/commentList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * There are no arguments and Parameter has no fields, so the request carries only the
		 * fixed service information.
		 */
		public final MyRequestBody setParameter() {
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
		}
	}
}
