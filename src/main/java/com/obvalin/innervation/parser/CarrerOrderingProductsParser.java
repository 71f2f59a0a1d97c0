/*
 * Builds the /campusTalk/productSub subscription request from a user id, product code and source,
 * and parses the reply into a MyResponseBody holding isOrdering.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * /campusTalk/productSub 校园宣讲会订阅
 */
public class CarrerOrderingProductsParser extends BasicParser<CarrerOrderingProductsParser.MyResponseBody>{

	public CarrerOrderingProductsParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String jsonData) {
		MyResponseBody response=null;
		if(!TextUtils.isEmpty(jsonData)){
			// Gson maps the whole reply text rather than a "data" member, so isOrdering must be a
			// top-level key. With no catch here, malformed JSON throws to the caller instead of
			// giving null.
			response=new Gson().fromJson(jsonData, new TypeToken<MyResponseBody>(){}.getType());
		}
		// Null or empty input returns null, since TextUtils.isEmpty covers both.
		return response;
	}
	
	static public final class MyResponseBody extends ResponseBody{
		public String isOrdering;
	}
	
	static public final class MyRequestBody extends RequestBody{

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/productSub";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			public String userId;
			public String productCode;
			public String source;
		}
		
		public final MyRequestBody setParameter(String userId,String productCode,String source){
			parameter.userId=userId;
			parameter.productCode=productCode;
			parameter.source=source;
			return this;
		}
		
	}
}
