/*
 * Request body for the user registration call. The constructor fixes the method and version, and
 * the caller supplies a Parameter with user name, password, validation code and subscribe flag
 * through setParameter.
 */
package com.obvalin.innervation.parser;

import com.obvalin.mobileframe.model.BasicParameter;
import com.obvalin.mobileframe.model.RequestBody;

public class ManualRegRequest extends RequestBody {
    
    public Parameter parameter;

    public ManualRegRequest() {
        super();
        servReqInfo = new ServReqInfo();
        servReqInfo.method = "/user/register";
        servReqInfo.intVer = "v1.0.0";
        servReqInfo.testFlag = "true";
    }
    
    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    /**
     * This is a non-static inner class, so it must be created as request.new Parameter().
     */
    public class Parameter extends BasicParameter{
        public String userName;
        public String password;
        public String validCode;
        public String subscribe;

    }
}
