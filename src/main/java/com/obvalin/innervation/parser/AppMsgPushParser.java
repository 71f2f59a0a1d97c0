/*
 * Defines the request and response bodies for the "/getApppush" call and reads the reply's message
 * text. parseData goes into the "data" object and copies its "message" string into a new
 * MyResponseBody. Callers build the request with new MyRequestBody().setParameter(userId), which
 * returns the same body so the calls can be chained.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import org.json.JSONObject;

/**
 * 消息推送
 */
public class AppMsgPushParser extends BasicParser<AppMsgPushParser.MyResponseBody>
{

    public AppMsgPushParser(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    @Override
    public MyResponseBody parseData(String jsonData)
    {
        // Returns null for empty input, for a missing or JSON-null "data" or "message", and when
        // parsing throws; body is assigned only after the checks pass, so exceptions from the
        // earlier steps reach the catch with body still null.
        if (!TextUtils.isEmpty(jsonData))
        {
            MyResponseBody body = null;
            try
            {
                JSONObject object = new JSONObject(jsonData);
                if (object.has("data") && !object.isNull("data"))
                {
                    // getJSONObject throws when "data" is not an object, for example a plain
                    // string, which ends in the catch.
                    JSONObject obj = object.getJSONObject("data");
                    if (obj.has("message") && !obj.isNull("message"))
                    {
                        body = new MyResponseBody();
                        body.message = obj.getString("message");
                        return body;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return body;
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
            servReqInfo = new ServReqInfo();
            servReqInfo.method = "/getApppush";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }
        
        /**
         * Stores the user id on the payload and returns this request for chaining.
         */
        public final MyRequestBody setParameter(String userId)
        {
        	parameter.userId = userId;
            return this;
        }
        
        /**
         * 协议主要负载数据
         */
        public class Parameter
        {
        	public String userId;
        }
    }

    /**
     * 获取回应数据结构
     */
    public static final class MyResponseBody extends ResponseBody
    {
    	public String message;
    }
}
