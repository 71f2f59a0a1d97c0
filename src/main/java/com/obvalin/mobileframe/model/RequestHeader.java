/*
 * Holds one process-wide request header that init fills once with platform, version and channel
 * data, and that is later serialized into each outgoing request. getRequestHead returns null until
 * init has run, and both static methods lock on the class. AuthInfo, AppInfo and ExtInfo are inner
 * (non-static) classes, so they are created through the outer instance. toString(String) produces
 * output only for the JSON type, using Gson.
 */
package com.obvalin.mobileframe.model;

import android.content.Context;

import com.obvalin.mobileframe.util.AppUtils;
import com.google.gson.Gson;

public class RequestHeader
{
    private static RequestHeader mRequestHead;

    public static final String SERIALIZER_TYPE_JSON = "JSON";

    public static final String SERIALIZER_TYPE_XML = "XML";

    //认证信息
    public class AuthInfo
    {
        //用户Key
        public String authKey;
        //时间戳
        public String timeStamp;
    }

    //上下文
    public Context mContext;

    //应用相关信息
    public class AppInfo
    {
        public String appCode;
        //版本名称
        public String verName;
        //版本号
        public String verCode;
        //用户标识
        public String userKey;
        //平台
        public String platform;
        //渠道号
        public String chnlCode;
    }

    //扩展信息
    public class ExtInfo
    {

    }
    public AuthInfo authInfo;
    public AppInfo appInfo;
    public ExtInfo extInfo;

    public static synchronized RequestHeader getRequestHead() {
        return mRequestHead;
    }

    /**
     * Only the first call builds the header; later calls, even with another Context, leave the
     * existing one untouched.
     */
    public static synchronized void init(Context context) {
        if (mRequestHead == null) {
            mRequestHead = new RequestHeader();
            mRequestHead.appInfo = mRequestHead.new AppInfo();
            mRequestHead.authInfo = mRequestHead.new AuthInfo();
            mRequestHead.extInfo = mRequestHead.new ExtInfo();
            mRequestHead.appInfo.platform = "android";
            // The int version code becomes its decimal string, e.g. 12 becomes "12".
            mRequestHead.appInfo.verCode =  new StringBuilder(String.valueOf(AppUtils.getVersionCode(context))).toString();
            mRequestHead.appInfo.verName = AppUtils.getVersionName(context);
            // The channel code is read through AppUtils.getMetaData under the key UMENG_CHANNEL.
            mRequestHead.appInfo.chnlCode = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        }
    }

    private String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "RequestHead [authInfo=" + this.authInfo + ", context=" + this.mContext + ", appInfo=" + this.appInfo + ", extInfo=" + this.extInfo + "]";
    }

    /**
     * Returns null for XML or any other type; only "JSON", matched case-insensitively, gives a
     * result.
     */
    public String toString(String serializerType) {
        String ret = null;

        if (SERIALIZER_TYPE_JSON.equalsIgnoreCase(serializerType)) {
            ret = this.toJson();
        }

        return ret;
    }
}
