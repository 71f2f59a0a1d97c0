/*
 * Requests a page of enterprise articles for the map-list service, optionally filtered by a
 * numeric type. parseData unwraps the reply's "data" object and maps it with Gson onto a body
 * holding the article list and a total. Any failure or missing data gives null.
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

public class EnterprisePicParser extends BasicParser<EnterprisePicParser.MyResponseBody> {

	public EnterprisePicParser(JSONObject request) {
		super(request);
	}

	@Override
	public MyResponseBody parseData(String result) {
		if (TextUtils.isEmpty(result))
			return null;
		try {
			JSONObject obj = new JSONObject(result);
			if (!obj.has("data") || obj.isNull("data"))
				return null;
			// The nested "data" object is read as JSON text for the Gson mapping below.
			String dataString = obj.getString("data");
			Gson gson = new Gson();
			java.lang.reflect.Type listType = new TypeToken<MyResponseBody>() {
			}.getType();
			return gson.fromJson(dataString, listType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static final class MyResponseBody extends ResponseBody {
		public int total;
		/**
		 * Gson fills this from the "entArticles" array. A missing array leaves it null, not empty.
		 */
		public List<ArticleObject> entArticles;
	}

	public static final class MyRequestBody extends RequestBody {
		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/mapList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		/**
		 * This overload leaves type untouched. It stays null unless an earlier three-argument call
		 * on the same object set it.
		 */
		public final MyRequestBody setParameter(int minIndex, int maxIndex) {
			parameter.beginIndex = String.valueOf(minIndex);
			parameter.endIndex = String.valueOf(maxIndex);
			return this;
		}

		/**
		 * The type is sent as text, so type 2 becomes "2". The indices are converted the same way
		 * as in the two-argument overload.
		 */
		public final MyRequestBody setParameter(int minIndex, int maxIndex, int type) {
			parameter.beginIndex = String.valueOf(minIndex);
			parameter.endIndex = String.valueOf(maxIndex);
			parameter.type = String.valueOf(type);
			return this;
		}

		public Parameter parameter = new Parameter();

		public class Parameter {
			public String beginIndex;
			public String endIndex;
			public String type;
		}
	}

}
