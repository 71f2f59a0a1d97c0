/*
 * SAX handler that reads code and msg into the response object and the sharepicid text into imgId.
 */
package com.obvalin.innervation.parser;

public class ShareScreenParse extends BaseParser {
    
    public String imgId;
    
    @Override
    public void endElement(String uri, String localName, String qName) {
        
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("sharepicid")) {
            imgId = mBuf.toString().trim();
        }
    }

}
