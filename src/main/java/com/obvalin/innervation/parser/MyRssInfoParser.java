/*
 * Requests a user's subscription list, optionally narrowed to one enterprise id, and maps the
 * reply's data object onto MyResponseBody with Gson. The data object's subs and total keys fill
 * the fields of the same names.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.MyRssInfo;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyRssInfoParser extends BasicParser<MyRssInfoParser.MyResponseBody>
{
	

	public MyRssInfoParser(JSONObject jsonServRspR)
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
                // An empty reply or a missing or null data entry returns null. A parse failure is
                // printed and also yields null, since the body is only ever assigned by Gson.
                if(!json.has("data") || json.isNull("data")) return myResponseBody;
                Gson gson = new Gson();
                Type objectType = new TypeToken<MyResponseBody>(){}.getType();
                // getString hands back the nested data object as JSON text, which Gson then reads
                // into the body type.
                myResponseBody = gson.fromJson(json.getString("data"), objectType);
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
			servReqInfo.method = "/ent/mySubList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * Sets only userId; entId keeps whatever it held, which is null on a new request.
		 */
		public final MyRequestBody setParameter(String userId){
			parameter.userId = userId;
			return this;
		}
		
		public final MyRequestBody setParameter(String userId, String entId){
			parameter.userId = userId;
			parameter.entId = entId;
			return this;
		}
		
		public class Parameter
		{
			public String userId;
			public String entId;
		}
	}

	public static final class MyResponseBody extends ResponseBody
	{
		/** 展示数据 */
		public ArrayList<MyRssInfo> subs;
		public int total;
	}
}
