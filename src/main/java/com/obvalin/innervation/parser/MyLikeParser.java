/*
 * Requests the like list for a user and reads the reply's data.messages array into a list of
 * MessageObject. MyRequestBody fixes the endpoint and carries only the user id. parseData returns
 * null unless the reply has a non-null data object containing a non-null messages entry.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.MessageObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class MyLikeParser extends BasicParser<MyLikeParser.MyResponseBody>
{
	public MyLikeParser(JSONObject jsonServRspR)
	{
		super(jsonServRspR);
	}

	@Override
	public MyResponseBody parseData(String data)
	{
		MyResponseBody myResponseBody = null;
		try {
			if(!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				if(!json.has("data") || json.isNull("data")) return myResponseBody;
				json = json.getJSONObject("data");
				if(!json.has("messages") || json.isNull("messages")) return myResponseBody;
				// The body is created before Gson runs. If the messages text then fails to map,
				// the caught exception leaves a body whose data is null rather than a null result.
				myResponseBody = new MyResponseBody();
				Gson gson = new Gson();
				Type objectType = new TypeToken<List<MessageObject>>(){}.getType();
				myResponseBody.data = gson.fromJson(json.getString("messages"), objectType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myResponseBody;
	}

	public static final class MyRequestBody extends RequestBody
	{
		public Parameter parameter;

		public MyRequestBody()
		{
			parameter = new Parameter();
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/like/list";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(String userId){
			parameter.userId = userId;
			return this;
		}
		
		public class Parameter
		{
			public String userId;
		}
	}

	public static final class MyResponseBody extends ResponseBody
	{
		public List<MessageObject> data;
	}
}
