/*
 * Builds the request body for the article detail call and turns its reply into an ArticleObject.
 * The JSONObject given to the constructor goes to BasicParser, which reads mobileRespHeader and
 * passes the mobileRespBody string to parseData. Gson then maps that whole string onto
 * MyResponseBody, whose data field holds the article.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Article detail parser
 * 
 */
public class ArticleDetailParser extends BasicParser<ArticleDetailParser.MyResponseBody> {

	/**
	 * Constructor Method
	 * 
	 * @param json
	 */
	public ArticleDetailParser(JSONObject json) {
		super(json);
	}

	@Override
	public MyResponseBody parseData(String raw) {
		
		// A null or empty body string returns null, leaving the response body unset. Unlike the
		// list parsers, the body is mapped as a whole rather than taken from a nested data key.
		if(!TextUtils.isEmpty(raw)) {
			Gson gson = new Gson();
			return gson.fromJson(raw, new TypeToken<MyResponseBody>(){}.getType());
		}
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/articleDetail";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";			
		}
			
		public Parameter parameter = new Parameter();
		
		/**
		 * Sets both fields and returns the same body so calls can be chained. userId is read from
		 * AppConstants.currentUserId when this runs, so that value must already be set.
		 */
		public final MyRequestBody setParameter(String artId) {
			
			this.parameter.articleId = artId;
			this.parameter.userId = AppConstants.currentUserId;
			
			return this;
		}
		
		public class Parameter {
			public String articleId;
			public String userId;
		}
	}	

	public static final class MyResponseBody extends ResponseBody {
		
		public ArticleObject data;	
	}
}
