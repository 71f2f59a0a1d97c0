/*
 * Requests "/jobtop/GetList" for a given record count and reads the reply's "data" member into a
 * MyResponseBody, whose jobs list Gson fills with TopJobInfo entries. The parse gives null on
 * empty input, on a missing or JSON-null "data", or on any exception, which is printed.
 * TopJobInfo.getSalary builds the display text from the two salary strings.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 获取置顶职位
 * 
 */
public class TopJobsParser extends BasicParser<TopJobsParser.MyResponseBody> {
    public TopJobsParser(JSONObject obj) {
        super(obj);
    }

    @Override
    public MyResponseBody parseData(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    String fetchData = jsonObject.getString("data");
                    Type type = new TypeToken<MyResponseBody>() {
                    }.getType();
                    Gson gson = new Gson();
                    return gson.fromJson(fetchData, type);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final class MyResponseBody extends ResponseBody {
        /**
         * Null when the "data" object has no "jobs" key.
         */
        public ArrayList<TopJobInfo> jobs;
    }

    public static final class MyRequestBody extends RequestBody {
        public MyRequestBody() {
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/jobtop/GetList";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        public class Parameter {
            public String recordCount;
        }
        public Parameter parameter = new Parameter();
        public final MyRequestBody setParameter(String nums) {
            // The count is sent as the caller's text, unchecked.
            parameter.recordCount = nums;
            return this;
        }
    }

    public class TopJobInfo {
        public String id;
        public String entname;
        public String name;
        public String address;
        public String publishTime;
        public String minSalary;
        public String maxSalary;

        /**
         * A salary counts as set only when it is non-empty and not exactly "0", so "0.0" or " 0"
         * count as set. For example, min "3000" with max "0" gives "3000 以上元/月", and min "" with
         * max "5000" gives "5000 以下元/月". Both set gives "3000-5000 元/月", and neither set gives
         * "面谈".
         */
        public String getSalary() {
            if ((TextUtils.isEmpty(maxSalary) || "0".equals(maxSalary))
                    && !TextUtils.isEmpty(minSalary) && !"0".equals(minSalary)) {
                return minSalary + " 以上元/月";
            } else if ((TextUtils.isEmpty(minSalary) || "0".equals(minSalary))
                    && !TextUtils.isEmpty(maxSalary) && !"0".equals(maxSalary)) {
                return maxSalary + " 以下元/月";
            } else if (!TextUtils.isEmpty(minSalary) && !"0".equals(minSalary)
                    && !TextUtils.isEmpty(maxSalary) && !"0".equals(maxSalary)) {
                return minSalary + "-" + maxSalary + " 元/月";
            } else {
                return "面谈";
            }
        }
    }
}
