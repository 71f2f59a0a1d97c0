/*
 * Fetches a user's unread resume count. MyRequestBody fixes the unreadCount endpoint and takes the
 * user id. parseData gives the response's data field to Gson, which fills unreadCount by name.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * 简历未阅总数解析
 * */
public class ResumeRecordUnReadParser extends BasicParser<ResumeRecordUnReadParser.MyResponseBody> {

    public ResumeRecordUnReadParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Null is returned for empty input, a missing or null data field, or any exception, so
        // callers must handle a null body separately from a count of zero.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("data") && !json.isNull("data")) {
                    Gson gson = new Gson();
                    return gson.fromJson(json.getString("data"),
                            new TypeToken<MyResponseBody>() {
                            }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final static class MyResponseBody extends ResponseBody {
        /**
         * Stays 0 when data has no unreadCount key.
         */
        public int unreadCount;

    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;
        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/resume/unreadCount";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Returns this so construction and parameter setting can be chained.
         */
        public final MyRequestBody setParameter(String userId) {

            parameter.userId = userId;

            return this;
        }

    }

}
