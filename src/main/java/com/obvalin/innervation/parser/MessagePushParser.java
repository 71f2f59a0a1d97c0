/*
 * Reads the response code, message and one "int" value from a push message reply through SAX end
 * tags. getString returns the "int" text, or the initial empty string if no such tag was read.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class MessagePushParser extends BaseParser
{
    private String num = "";

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("code"))
        {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("int"))
        {
            // If several "int" tags occur, the last one read is kept.
            num = mBuf.toString().trim();
            mBuf.setLength(0);
        }
    }

    public String getString()
    {
        return num;
    }

}
