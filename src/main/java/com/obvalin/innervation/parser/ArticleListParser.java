/*
 * Builds the request for a paged article list and decodes the reply into a list of ArticleObject
 * plus a total count. BasicParser passes the mobileRespBody string to parseData. parseData looks
 * one level deeper for a data key, and Gson maps that value onto MyResponseBody.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * Array Parser
 * 
 */
public class ArticleListParser extends BasicParser<ArticleListParser.MyResponseBody> {

	/**
	 * Constructor Method
	 * 
	 * @param data
	 */
	public ArticleListParser(JSONObject data) {
		super(data);
	}

	@Override
	public MyResponseBody parseData(String raw) {
		
		// Each of these cases returns null: a null or empty body, a data key that is missing or
		// JSON null, or any exception while parsing. Exceptions are printed, not rethrown.
		if(!TextUtils.isEmpty(raw)) {
			
			try {
				JSONObject json = new JSONObject(raw);
				String resultjson = null;
				if(json.has("data") && !json.isNull("data")) {
					resultjson = json.getString("data");
					Gson gson = new Gson();
					return gson.fromJson(resultjson, new TypeToken<MyResponseBody>(){}.getType());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static final class MyRequestBody extends RequestBody {
		
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/articleList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";			
		}
			
		public Parameter parameter = new Parameter();
		
		/**
		 * Indices are sent as strings, so beg 0 and end 19 become "0" and "19". An artId of 0
		 * leaves type null; any other value becomes its decimal string, so 3 gives "3".
		 */
		public final MyRequestBody setParameter(int beg, int end, String entId, int artId) {
			
			this.parameter.beginIndex = String.valueOf(beg);
			this.parameter.endIndex = String.valueOf(end);
			this.parameter.entId = entId;
			this.parameter.type = (artId == 0) ? null : String.valueOf(artId);
			
			return this;
		}
		
		public class Parameter {
			public String beginIndex;
			public String endIndex;
			public String entId;
			public String type;
		}
	}	

	public static final class MyResponseBody extends ResponseBody {
		
		/**
		 * Filled by Gson from the matching key inside data; it stays null if that key is absent.
		 */
		public List<ArticleObject> entArticles;	
		
		public int total;
	}
}
