/*
 * Requests /column/userOperaData for one user and parses the JSON reply's data member into a
 * UserOperation wrapped in MyResponseBody. parseData returns null for empty input, for a missing
 * or null data member, or for JSON that cannot be opened.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.UserOperation;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class UserOperationParser extends BasicParser<UserOperationParser.MyResponseBody> {

    public UserOperationParser(JSONObject object) {
        super(object);
    }

    @Override
    public MyResponseBody parseData(String json) {
        MyResponseBody responseBody = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("data") && !object.isNull("data")) {
                    Gson gson = new Gson();
                    // The wrapper is created before Gson runs, so if fromJson throws, the caught
                    // exception still leaves a non-null responseBody whose data is null. Callers
                    // need to check data as well as the body.
                    responseBody = new MyResponseBody();
                    responseBody.data = gson.fromJson(object.getString("data"), new TypeToken<UserOperation>() {}.getType());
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
            servReqInfo.method = "/column/userOperaData";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Returns this so the body can be built and filled in one expression.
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
        public UserOperation data;
    }

}
