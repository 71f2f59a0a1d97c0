/*
 * SAX handler that reads code, msg and the result text of the head-picture delete reply, storing
 * result in mRespObj.data.
 */
package com.obvalin.innervation.parser;

public class UserHeadDeleteParser extends BaseParser {
    
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("result")) {
            mRespObj.data = mBuf.toString().trim();
        } 
    }

}
