/*
 * Builds the request that saves a user's skin setting; the parser side reads nothing. parseData
 * ignores its input and always returns null, so callers get no response body from it. setParameter
 * takes the type as an int and a mark string, and fills in the user id from AppConstants.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

public class SaveUserIndividuationParser extends BasicParser<ResponseBody> {

    public SaveUserIndividuationParser(JSONObject json) {
        super(json);
    }

    @Override
    public ResponseBody parseData(String data) {
        return null;
    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;

            public String mark;

            public String type;

        }

        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/travel/setSkin";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * type is sent as its decimal string, so 2 becomes "2". The user id is read when this
         * runs, so it must already be set.
         */
        public final MyRequestBody setParameter(int type, String mark) {
            parameter.type = String.valueOf(type);
            parameter.userId = AppConstants.currentUserId;
            parameter.mark = mark;
            return this;
        }

    }

}
