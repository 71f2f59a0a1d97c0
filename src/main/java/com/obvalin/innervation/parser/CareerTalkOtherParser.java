/*
 * Builds the /campusTalk/correlation request from a campus id and parses the JSON reply into a
 * list of CareerTalkOtherInfo plus a total. parseData takes the text of the top-level "data"
 * member and lets Gson map it straight onto MyResponseBody. The names campusTalkList and total
 * must therefore match the keys inside "data". Empty input, a missing or null "data", or any parse
 * error gives null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.CareerTalkOtherInfo;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * /campusTalk/correlation 查看其他的宣讲会
 */
public class CareerTalkOtherParser extends BasicParser<CareerTalkOtherParser.MyResponseBody>{

	public CareerTalkOtherParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String jsonData) {
		MyResponseBody response=null;
		if(!TextUtils.isEmpty(jsonData)){
			try {
				JSONObject resultObject=new JSONObject(jsonData);
				if(resultObject.has("data")&&!resultObject.isNull("data")){
					// getString returns a nested object as its JSON text, which Gson then reads in
					// one step instead of field by field.
					String data=resultObject.getString("data");
					response=new Gson().fromJson(data, new TypeToken<MyResponseBody>(){}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}
	
	static public final class MyResponseBody extends ResponseBody{
		public List<CareerTalkOtherInfo> campusTalkList;
		public int total;
	}
	
	static public final class MyRequestBody extends RequestBody{

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/correlation";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			public String campusId;
		}
		
		public final MyRequestBody setParameter(String campusId){
			parameter.campusId=campusId;
			return this;
		}
	}
}
