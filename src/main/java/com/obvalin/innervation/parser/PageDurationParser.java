/*
 * Describes the page-view logging request. MyRequestBody fills in the service method path,
 * interface version and test flag, and callers set the nested Parameter fields such as page name
 * and stay duration. parseData returns null for every input, so no response data is extracted.
 */
package com.obvalin.innervation.parser;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * 页面停留解析类
 */
public class PageDurationParser extends BasicParser<ResponseBody> {

	public PageDurationParser(JSONObject responseData) {
		super(responseData);
	}

	@Override
	public ResponseBody parseData(String dataString) {
		return null;
	}

	public static final class MyRequestBody extends RequestBody {

		/**
		 * Created together with the body, so callers can assign fields directly without a null
		 * check.
		 */
		public Parameter parameter = new Parameter();

		public class Parameter {
			public String userId;
			public String pageName;
			public long duration;
			public String brand;
			public String provider;
			public String mac;
			public String osVersion;
			public String netType;
			public String appVersion;
			public String imsi;
			public String machineKey;
			public String location;
			public String imei;

		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/app/logPv";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
	}

}
