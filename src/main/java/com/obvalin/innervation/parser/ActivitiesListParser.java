/*
 * Defines the request and response bodies for the "/travel/activityList" call and turns the JSON
 * reply into the response body. parseData takes the reply's "data" member as text and lets Gson
 * map it onto MyResponseBody, so the server's activityList array fills a list of ActivityModle
 * items. The constructors hand either the raw message or an already parsed JSON object to
 * BasicParser.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ActivityModle;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取行程活动列表
 */
public class ActivitiesListParser extends BasicParser<ActivitiesListParser.MyResponseBody>
{

    public ActivitiesListParser(String responseMassage)
    {
        super(responseMassage);
    }

    public ActivitiesListParser(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    @Override
    public MyResponseBody parseData(String jsonData)
    {
        // Returns null for empty input, for a missing or JSON-null "data" member, and when parsing
        // throws; the exception is only printed.
        if (!TextUtils.isEmpty(jsonData))
        {

            try
            {
                MyResponseBody bodyData;
                JSONObject obj = new JSONObject(jsonData);
                if (obj.has("data") && !obj.isNull("data"))
                {
                    Gson gson = new Gson();
                    // getString gives the nested object as JSON text, which Gson then parses a
                    // second time into the typed body.
                    String json = obj.getString("data");
                    // The anonymous TypeToken subclass captures the target type; since
                    // MyResponseBody is not generic this matches passing the class itself.
                    Type staffStatusType = new TypeToken<MyResponseBody>()
                    {
                    }.getType();
                    bodyData = gson.fromJson(json, staffStatusType);
                    return bodyData;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 协议参数
     */
    public static final class MyRequestBody extends RequestBody
    {

        public Parameter parameter = new Parameter();

        /**
         * 构造函数
         */
        public MyRequestBody()
        {
            // Every new request gets a fresh ServReqInfo carrying the method path, interface
            // version and test flag.
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/travel/activityList";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * 协议主要负载数据
         */
        public class Parameter
        {
            /**
             * type starts at 0 and both index fields at Java's default 0 until the caller sets
             * them.
             */
            public int type = 0;
            public int beginIndex;
            public int endIndex;
        }
    }

    /**
     * 获取回应数据结构
     */
    public static final class MyResponseBody extends ResponseBody
    {
        /**
         * Gson fills this by field name, so the reply's key must be "activityList".
         */
        public List<ActivityModle> activityList;
    }
}
