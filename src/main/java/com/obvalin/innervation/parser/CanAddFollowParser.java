/*
 * Builds the /column/userCanAdd request for a user id and turns its JSON reply into a
 * MyResponseBody. parseData reads the "data" object and fills one of two shapes: the
 * CanAddFollowObject list from "canAdds", or the "canAttention" string in canFollow.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.CanAddFollowObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * /column/userCanAdd 判断是否可以关注
 */
public class CanAddFollowParser extends BasicParser<CanAddFollowParser.MyResponseBody>{

	public CanAddFollowParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String jsonData) {
		MyResponseBody response=null;
		if(!TextUtils.isEmpty(jsonData)){
			try {
				JSONObject resultObject=new JSONObject(jsonData);
				if(resultObject.has("data")&&!resultObject.isNull("data")){
					JSONObject dataObject=resultObject.getJSONObject("data");
					// "canAdds" wins when both keys exist, and a JSON null "canAdds" falls through
					// to the next check. So {"canAdds":null,"canAttention":"1"} gives canFollow
					// "1" and data null.
					if (dataObject.has("canAdds")&&!dataObject.isNull("canAdds")) {
						// The body exists before Gson runs, so if the list conversion throws, the
						// catch still returns it with data left null.
						response=new MyResponseBody();
						String canAddsJson=dataObject.getString("canAdds");
						response.data=new Gson().fromJson(canAddsJson, new TypeToken<ArrayList<CanAddFollowObject>>(){}.getType());
					}else if(dataObject.has("canAttention")){
						response=new MyResponseBody();
						response.canFollow=dataObject.getString("canAttention");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null when the text is empty, "data" is missing or JSON null, neither key is present, or
		// the JSON itself cannot be read.
		return response;
	}

	
	static public final class MyResponseBody extends ResponseBody{
		public String canFollow;
		public ArrayList<CanAddFollowObject> data;
	}
	
	static public final class MyRequestBody extends RequestBody{

		public MyRequestBody() {
			servReqInfo=new ServReqInfo();
			servReqInfo.method = "/column/userCanAdd";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			public String userId;
		}
		
		public final MyRequestBody setParameter(String userId){
			parameter.userId=userId;
			return this;
		}

	}
}
