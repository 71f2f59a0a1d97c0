/*
 * Requests deletion of a resume by id and reads the reply. MyRequestBody fixes the delete endpoint
 * and takes the id through setParameter. parseData feeds the response's data field to Gson;
 * MyResponseBody declares no fields of its own, so only inherited ResponseBody fields can be
 * filled.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class ResumeDeleteParser extends BasicParser<ResumeDeleteParser.MyResponseBody> {

    public ResumeDeleteParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Null comes back for empty input, a missing or null data field, or any exception.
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
    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String id;
        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/resume/delete";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Returns this so the call can be chained after construction.
         */
        public final MyRequestBody setParameter(String id) {
            parameter.id = id;
            return this;
        }

    }

}
