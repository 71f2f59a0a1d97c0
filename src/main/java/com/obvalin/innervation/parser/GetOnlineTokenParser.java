/*
 * Builds the request for an online interview token and reads the reply. MyRequestBody fixes the
 * remote method and version. Through setParameter it carries the user id, name and mobile, plus a
 * fixed source value. parseData passes the data object to Gson, which fills url and token into
 * MyResponseBody. Any parse failure is printed and yields null.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.BasicParameter;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * 获取在线面试的token
 */
public class GetOnlineTokenParser extends BasicParser<GetOnlineTokenParser.MyResponseBody> {

    /**
     * constructor for the GetOnlineTokenParser
     *
     * @param jsonObject the json object to be parsed
     */
    public GetOnlineTokenParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public MyResponseBody parseData(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("data") && !json.isNull("data")) {

                    // getString returns the text of data, and Gson maps its keys to fields by
                    // name; keys other than url and token are ignored.
                    MyResponseBody entity = new Gson().fromJson(
                            json.getString("data"),
                            new TypeToken<MyResponseBody>() {
                            }.getType());

                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final class MyResponseBody extends ResponseBody {
        public String url;
        public String token;
    }

    /**
     * 获取在线面试的Token 的请求参数
     */
    public static final class MyRequestBody extends RequestBody {
        public Parameter parameter;

        public MyRequestBody() {
            parameter = new Parameter();
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/getToken";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        public class Parameter extends BasicParameter {
            public String userId;
            public String userName;
            public String mobile;
            /**
             * This field is final and initialised, so every Parameter carries this value and
             * callers cannot change it.
             */
            public final String source = "012";
        }

        public final MyRequestBody setParameter(String uid, String uname, String mobile) {

            // A fresh Parameter replaces the one built in the constructor, so fields set on the
            // old one are discarded.
            Parameter parameter = new Parameter();
            parameter.userId = uid;
            parameter.userName = uname;
            parameter.mobile = mobile;
            this.parameter = parameter;
            return this;
        }
    }

}
