/*
 * Requests the /column/userAttentionItem list for one user and parses the JSON reply into a list
 * of followed items. parseData goes through data, then attentions, and builds MyResponseBody only
 * when both are present and non-null. Every other case, including malformed JSON, returns null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserFollowListParser extends BasicParser<UserFollowListParser.MyResponseBody> {

    public UserFollowListParser(JSONObject object) {
        super(object);
    }

    @Override
    public MyResponseBody parseData(String json) {
        MyResponseBody responseBody = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("data") && !object.isNull("data")) {
                    // getJSONObject throws if data is not an object; the catch below then leaves
                    // the result null.
                    JSONObject data = object.getJSONObject("data");

                    if (data.has("attentions") && !data.isNull("attentions")) {
                        responseBody = new MyResponseBody();
                        Gson gson = new Gson();
                        // attentions is read as JSON text and Gson builds an
                        // ArrayList<MyFollowItemObject> from it, so an empty array gives an empty
                        // list rather than null.
                        responseBody.data = gson.fromJson(data.getString("attentions"),
                                new TypeToken<ArrayList<MyFollowItemObject>>() {}.getType());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return responseBody;
    }


    public static final class MyRequestBody extends RequestBody {

        public Parameter parameter = new Parameter();

        public MyRequestBody() {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/column/userAttentionItem";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Stores the user id in the one Parameter instance and returns this for chaining.
         */
        public final MyRequestBody setParameter(final String userId) {
            parameter.userId = userId;
            return this;
        }

        public class Parameter {
            public String userId;
        }
    }

    public static final class MyResponseBody extends ResponseBody {
        public ArrayList<MyFollowItemObject> data;
    }

}
