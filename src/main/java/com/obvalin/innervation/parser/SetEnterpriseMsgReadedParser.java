/*
 * Builds the "/like/msgSetReaded" request that marks enterprise messages as read; parseData
 * returns null for any input.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * 
 * 设置企业消息阅读完
 * 
 */
public class SetEnterpriseMsgReadedParser extends BasicParser<ResponseBody> {

	public SetEnterpriseMsgReadedParser(JSONObject obj) {
		super(obj);
	}

	@Override
	public ResponseBody parseData(String arg0) {
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/like/msgSetReaded";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * In this form type is always "4" and subType is the given int as text, so 2 gives "2".
		 * userId is read from AppConstants at call time, and the method returns this so calls can
		 * chain after the constructor.
		 */
		public final MyRequestBody setParameter(String id, int type) {
			parameter.entId = id;
			parameter.userId = AppConstants.currentUserId;
			parameter.type = "4";
			parameter.subType = String.valueOf(type);
			return this;
		}
		
		public final MyRequestBody setParameter(String mainType, String id, int type) {
			parameter.entId = id;
			parameter.userId = AppConstants.currentUserId;
			parameter.type = mainType;
			// Zero means no subtype: setParameter("4", id, 0) leaves subType null, while 3 gives
			// "3".
			parameter.subType = (type == 0) ? null : String.valueOf(type);
			return this;
		}

		public class Parameter {
			public String userId;
			public String entId;
			public String type;
			public String subType;
		}

		public Parameter parameter = new Parameter();
	}
}
