/*
 * Fetches either all resume views or only the unread ones for a user, and reads the list back. The
 * type string given to MyRequestBody picks the endpoint by matching it against the ALL and UNREAD
 * constants. parseData passes the response's data field to Gson, which fills resumeVisiteds with
 * ResumeObject entries.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ResumeObject;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class ResumeRecordParser extends BasicParser<ResumeRecordParser.MyResponseBody> {

    /**
     * Selector values, compared with equals in the MyRequestBody constructor.
     */
    public static String ALL = "ALL_DATA";

    public static String UNREAD = "UNREAD_DATA";

    public ResumeRecordParser(JSONObject json) {
        super(json);
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Returns null for empty input, a missing or null data field, or any exception; a data
        // object without resumeVisiteds gives a body whose list is null.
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
        public List<ResumeObject> resumeVisiteds;

    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;
        }

        public MyRequestBody(String type) {
            servReqInfo = new RequestBody.ServReqInfo();
            // Any type other than ALL or UNREAD leaves method unassigned; equals is called on the
            // constant, so a null type is accepted without an exception.
            if (ALL.equals(type)) {
                servReqInfo.method = "/who /watchResume";
            } else if (UNREAD.equals(type)) {
                servReqInfo.method = "/resume /resumeUnRead";
            }
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Only the user id is sent; the endpoint was fixed at construction.
         */
        public final MyRequestBody setParameter(String userId) {

            parameter.userId = userId;

            return this;
        }

    }

}
