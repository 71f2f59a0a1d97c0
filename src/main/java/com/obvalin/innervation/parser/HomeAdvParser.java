/*
 * Describes the home page list call. MyRequestBody names the endpoint and sends no parameters, and
 * parseData turns the reply's data member into a MyResponseBody whose pages list Gson fills. Empty
 * input, a missing or null data member, or a parse error yields null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.HomeAdvModel;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class HomeAdvParser extends BasicParser<HomeAdvParser.MyResponseBody> {

	/**
	 * Takes the reply as raw text, beside the JSONObject form below. Both are passed straight to
	 * BasicParser.
	 */
	public HomeAdvParser(String json) {
		super(json);
	}

	public HomeAdvParser(JSONObject response) {
		super(response);
	}

	@Override
	public MyResponseBody parseData(String data) {
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject jsonRoot = new JSONObject(data);
				// has alone is not enough: a data member that is JSON null would otherwise reach
				// Gson.
				if (jsonRoot.has("data") && !jsonRoot.isNull("data")) {
					return new Gson().fromJson(
							jsonRoot.getString("data"),
							new TypeToken<MyResponseBody>() {
							}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		
		/**
		 * The parameter object stays empty but is still created, so the request always carries
		 * one.
		 */
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			//无参数
		}
		
		public MyRequestBody(){
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/indexPage/GetList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		public List<HomeAdvModel> pages;
	}
}
