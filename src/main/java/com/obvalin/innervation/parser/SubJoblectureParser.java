/*
 * Reads only the code and msg elements of a SAX reply into the response object and clears the
 * buffer after each; startElement does nothing, since no list or item is built.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

/**
 * 
 * 订阅讲座.
 * 
 */
public class SubJoblectureParser extends BaseParser {

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            this.mRespObj.code = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {

    }

}
