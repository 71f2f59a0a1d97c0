package com.obvalin.mobileframe.model;

//请求体: 服务信息; 参数 parameter 由各子类自己声明 (Gson 不接受父类与子类同名的字段)
public class RequestBody
{
    public ServReqInfo servReqInfo;

    //服务信息
    public static class ServReqInfo
    {
        //服务方法
        public String method;
        //接口版本
        public String intVer;
        //测试标志
        public String testFlag;
    }
}
