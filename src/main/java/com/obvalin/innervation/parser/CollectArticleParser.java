/*
 * Builds the /ent/articleCollect request that collects an article for a user. parseData returns
 * null for every input, so this parser never yields a response body.
 */
package com.obvalin.innervation.parser;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * /ent/articleCollect 收藏文章
 */
public class CollectArticleParser extends BasicParser<ResponseBody>{

	public CollectArticleParser(JSONObject request) {
		super(request);
	}

	@Override
	public ResponseBody parseData(String jsonData) {
		return null;
	}

	static public final class MyRequestBody extends RequestBody{

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/articleCollect";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}
		
		public Parameter parameter = new Parameter();
		
		public class Parameter {
			public String userId;
			public String articleId;
		}
		
		/**
		 * The arguments come article id first, then user id, the reverse of the field order in
		 * Parameter.
		 */
		public final MyRequestBody setParameter(String articleId,String userId){
			parameter.userId=userId;
			parameter.articleId=articleId;
			return this;
		}
		
	}

}
