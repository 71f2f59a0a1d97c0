/*
 * Sends an error report about a campus talk and reads back a state string. MyRequestBody fixes the
 * errorinfo endpoint and carries the user id, talk id, options, content and an optional source.
 * parseData hands the text of the response's data field to Gson, which fills MyResponseBody.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class ReportErrorMsgParser extends BasicParser<ReportErrorMsgParser.MyResponseBody> {

    public ReportErrorMsgParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Returns null on empty input, on a missing or null data field, and on any parse
        // exception.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("data") && !json.isNull("data")) {
                    Gson gson = new Gson();
                    // Gson maps data's keys by name onto MyResponseBody, so a state key fills
                    // state and unknown keys are ignored.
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
        public String state;

    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;

            public String campusId;

            public String options;

            public String content;

            public String source;

        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/campusTalk/errorinfo";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        public final MyRequestBody setParameter(String userId, String talkId, String options,
                String content, String source) {

            parameter.userId = userId;
            // The talk id is stored under campusId.
            parameter.campusId = talkId;
            parameter.options = options;
            parameter.content = content;
            // source is assigned only when it is non-null and non-empty; otherwise it keeps its
            // earlier value, which is null on a fresh body.
            if (null != source && !"".equals(source)) {
                parameter.source = source;
            }
            return this;
        }

    }
}
