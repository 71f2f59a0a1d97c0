/*
 * Asks the server to send an SMS verification code to a phone number. MyRequestBody fixes the
 * sendsms endpoint and takes the phone number and a request type. parseData runs the data field
 * through Gson into MyResponseBody, which has no fields of its own, so only inherited ResponseBody
 * fields can be filled.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SMSVerificationCodeParser extends
        BasicParser<SMSVerificationCodeParser.MyResponseBody> {

    public SMSVerificationCodeParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Returns null for empty input, a missing or null data field, or any parse failure.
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
            public String phoneNo;

            public String reqType;

        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/user/sendsms";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * tag is sent as reqType and phone as phoneNo.
         */
        public final MyRequestBody setParameter(String phone, String tag) {
            parameter.phoneNo = phone;
            parameter.reqType = tag;
            return this;
        }

    }
}
