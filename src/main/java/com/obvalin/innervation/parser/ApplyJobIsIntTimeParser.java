/*
 * Sends the isInTime request and reads its reply. MyRequestBody names the remote method and
 * version and carries no fields of its own. parseData pulls the integer data.isInTime into
 * MyResponseBody, and it returns null when the response is empty or lacks data or isInTime.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.BasicParameter;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * 通过该类来判断 是否在 职位 起止时间内
 */
public class ApplyJobIsIntTimeParser extends BasicParser<ApplyJobIsIntTimeParser.MyResponseBody> {

    /**
     * constructor for the ApplyJobIsIntTimeParser
     *
     * @param jsonObject the json object to be parsed
     */
    public ApplyJobIsIntTimeParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public MyResponseBody parseData(String response) {
        if (!TextUtils.isEmpty(response)) {
            MyResponseBody entity = null;
            try {
                JSONObject json = new JSONObject(response);
                // Both has and isNull are checked because a JSON null under data would fail the
                // cast to JSONObject.
                if (json.has("data") && !json.isNull("data")) {
                    JSONObject data = (JSONObject) json.get("data");
                    if (data.has("isInTime") && !data.isNull("isInTime")) {
                        entity = new MyResponseBody();
                        // getInt also accepts numeric strings such as "1"; if it throws, the catch
                        // returns the body already created here with isInTime left at 0.
                        entity.isInTime = data.getInt("isInTime");
                        return entity;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a body created before the failure is still handed back
                return entity;
            }
        }
        return null;
    }

    public static final class MyResponseBody extends ResponseBody {
        public int isInTime;
    }

    /**
     * 判断是否在职位起止时间内 的请求参数
     */
    public static final class MyRequestBody extends RequestBody {
        public Parameter parameter;

        /**
         * The parameter is built empty here, and setParameter leaves it unchanged.
         */
        public MyRequestBody() {
            parameter = new Parameter();
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/msg/isInTime";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        public class Parameter extends BasicParameter {

        }

        /**
         * Both arguments are ignored; the method only returns this so calls can be chained.
         */
        public final MyRequestBody setParameter(String uid, String uname) {
            return this;
        }
    }
}
