/*
 * Builds the request for the /campusTalk/upgradeGold call and turns its JSON reply into a response
 * object. MyRequestBody is filled through the chainable setParameter. parseData reads the reply's
 * data member with Gson, and gives null when data is missing or parsing fails.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class UpgradeMemberParser extends BasicParser<UpgradeMemberParser.MyResponseBody> {

    public UpgradeMemberParser(JSONObject object) {
        super(object);
    }

    @Override
    public MyResponseBody parseData(String json) {
        // Null or empty input skips parsing and falls through to return null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("data") && !object.isNull("data")) {
                    Gson gson = new Gson();
                    // getString yields the JSON text of data even when data is an object, and Gson
                    // maps that text onto MyResponseBody. That class declares no fields of its
                    // own, so only members it inherits from ResponseBody can be filled.
                    return gson.fromJson(object.getString("data"), new TypeToken<MyResponseBody>() {}.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static final class MyRequestBody extends RequestBody {

        public Parameter parameter = new Parameter();

        /**
         * Fixes the service route, interface version and test flag, so every instance of this body
         * targets the upgrade call.
         */
        public MyRequestBody() {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/campusTalk/upgradeGold";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Overwrites all five fields of the one Parameter instance and returns this, allowing new
         * MyRequestBody().setParameter(...) in a single expression.
         */
        public final MyRequestBody setParameter(final String userId, final String veriCode, final String picCode, final String picKey, final String  phone) {
            parameter.userId = userId;
            parameter.veriCode = veriCode;
            parameter.picCode = picCode;
            parameter.picKey = picKey;
            parameter.phone = phone;
            return this;
        }

        public class Parameter {
            public String userId;
            public String veriCode;
            public String picCode;
            public String picKey;
            public String phone;
        }
    }

    public static final class MyResponseBody extends ResponseBody {

    }
}
