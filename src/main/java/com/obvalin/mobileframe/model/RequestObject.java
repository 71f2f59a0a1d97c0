/*
 * Pairs a request header and body into the one object that RequestSender turns into JSON; Gson
 * uses the field names mobileReqHeader and mobileReqBody as the JSON keys.
 */
package com.obvalin.mobileframe.model;

//规范传输对象
public class RequestObject
{
    public RequestBody mobileReqBody;
    public RequestHeader mobileReqHeader;

    public RequestBody getMobileReqBody() {
        return mobileReqBody;
    }

    public RequestHeader getMobileReqHeader() {
        return mobileReqHeader;
    }

    public void setMobileReqBody(RequestBody body) {
        this.mobileReqBody = body;
    }

    public void setMobileReqHeader(RequestHeader header) {
        this.mobileReqHeader = header;
    }
}
