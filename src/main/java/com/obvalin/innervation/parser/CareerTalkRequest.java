/*
 * Request body for the campus talk list call. The constructor fixes the method name and version,
 * and the caller supplies a Parameter that carries regioncode.
 */
package com.obvalin.innervation.parser;

import com.obvalin.mobileframe.model.BasicParameter;
import com.obvalin.mobileframe.model.RequestBody;

public class CareerTalkRequest extends RequestBody {
    public Parameter parameter;
    
    /**
     * parameter stays null until setParameter is called.
     */
    public CareerTalkRequest() {
        super();
        servReqInfo = new ServReqInfo();
        servReqInfo.method = "isw.indexpage.campustalk.list";
        servReqInfo.intVer = "v1.0.0";
        servReqInfo.testFlag = "true";
    }
    
    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    /**
     * This is a non-static inner class, so it must be created through an existing request, as
     * request.new Parameter().
     */
    public class Parameter extends BasicParameter{
        public String regioncode;
    }
}
