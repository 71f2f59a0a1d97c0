/*
 * Wraps the industry list call. MyRequestBody names the endpoint with no parameters, and parseData
 * turns the reply's data member into a MyResponseBody whose industries list Gson fills. Empty
 * input, a missing or null data member, or a parse error returns null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.Industry;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class IndustryListParser extends
		BasicParser<IndustryListParser.MyResponseBody> {
	public IndustryListParser(JSONObject response) {
		super(response);
	}

	@Override
    public MyResponseBody parseData(String data) {
        // A null return covers every failure path: empty text, no usable data member, or a caught
        // exception.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonRoot = new JSONObject(data);
                if (jsonRoot.has("data") && !jsonRoot.isNull("data")) {
                    return new Gson().fromJson(jsonRoot.getString("data"),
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
		public Parameter parameter = new Parameter();

		public class Parameter {
			//无参数
		}

		public MyRequestBody() {
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/ent/famousIndustryList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		// The request takes no parameters; the arguments are ignored.
		public final MyRequestBody setParameter(String userId, String city, int beginIndex,
				int endIndex) {
			// this is returned as is, so the call still fits a construct-then-chain call pattern.
			return this;
		}
	}

	public static final class MyResponseBody extends ResponseBody {
		/**
		 * Filled by Gson from the data member's industries key. It is null if that key is absent.
		 */
		public List<Industry> industries; 		
	}
}
