/*
 * Builds the /campusTalk/pub request that publishes a campus talk, and parses its reply. Gson maps
 * the reply's "data" member onto a MyResponseBody that declares no fields of its own, so only what
 * ResponseBody declares can be filled. Empty input, a missing "data" or a parse error yields null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * /campusTalk/pub 新增宣讲会信息
 */
public class CareerTalkPublishParser extends BasicParser<CareerTalkPublishParser.MyResponseBody>{

	public CareerTalkPublishParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String jsonData) {
		MyResponseBody response=null;
		if(!TextUtils.isEmpty(jsonData)){
			try {
				JSONObject resultObject=new JSONObject(jsonData);
				if(resultObject.has("data")&&!resultObject.isNull("data")){
					String data=resultObject.getString("data");
					response=new Gson().fromJson(data, new TypeToken<MyResponseBody>(){}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}
	
	static public final class MyResponseBody extends ResponseBody{}
	
	static public final class MyRequestBody extends RequestBody{

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/pub";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			public String userId;
			public String address;
			public String cityCode;
			public String entName;
			public String sourceLink;
			public String startTime;
			public String universityId;
		}
		
		/**
		 * infos is positional: 0 address, 1 city code, 2 and 5 joined into the start time, 3
		 * company name, 4 source link, 6 university id. It needs at least seven entries or the
		 * indexing throws ArrayIndexOutOfBoundsException.
		 */
		public final MyRequestBody setParameter(String[] infos,String userId){
			parameter.userId=userId;
			parameter.address=infos[0];
			parameter.cityCode=infos[1];
			parameter.entName=infos[3];
			parameter.sourceLink=infos[4];
			// The two parts are joined with no separator, so "a" and "b" give "ab". Any space
			// between them must already be in one part, and a null part becomes the text "null".
			parameter.startTime=infos[2]+infos[5];
			parameter.universityId=infos[6];
			return this;
		}
	}
}
