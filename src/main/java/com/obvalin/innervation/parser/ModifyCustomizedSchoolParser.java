/*
 * Adds and removes customized schools for a user and reads the server's reply into a
 * MyResponseBody. MyRequestBody fixes the endpoint path and version in servReqInfo and carries the
 * ids in Parameter. parseData maps the whole reply string onto MyResponseBody with Gson.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/** 添加或删除定制的学校 */
public class ModifyCustomizedSchoolParser extends BasicParser<ModifyCustomizedSchoolParser.MyResponseBody>{
	
	public ModifyCustomizedSchoolParser(JSONObject jsonServRspR) {
		super(jsonServRspR);
	}

	@Override
	public MyResponseBody parseData(String data) {
		// Stays null when data is null or empty, so callers get null rather than an empty body.
		MyResponseBody myResponseBody = null;
				
		if(!TextUtils.isEmpty(data)) 
		{
			Gson gson = new Gson();
			// The TypeToken gives Gson the exact target type. Top-level keys that match field
			// names, such as isOrdering, fill the body, and Gson ignores other keys.
			Type objectType = new TypeToken<MyResponseBody>(){}.getType();
			myResponseBody = gson.fromJson(data, objectType);
		}
		return myResponseBody;
	}
	
	
	
	public static final class MyRequestBody extends RequestBody{
		
		public Parameter parameter;
		
		public MyRequestBody(){
			parameter = new Parameter();
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/delOrAddcustomize";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public final MyRequestBody setParameter(String userId,
				String delUniversityIds,String addUniversityIds){
			parameter.userId = userId;
			parameter.delUniversityIds = delUniversityIds;
			parameter.addUniversityIds = addUniversityIds;
			return this;
		}
		
		public class Parameter{
			public String userId;
			public String delUniversityIds;
			public String addUniversityIds;
		}
	}
	public static final class MyResponseBody extends ResponseBody{
		
		public String isOrdering;
		
	}
}
