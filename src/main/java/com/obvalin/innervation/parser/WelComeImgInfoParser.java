/*
 * SAX handler for a welcome-image reply. code and msg go to the shared response object. The image
 * url, version, start and end time, contents and name are kept in public fields on the parser
 * itself rather than in dataList.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class WelComeImgInfoParser extends BaseParser
{
    /**
     * Each field holds the trimmed text of the last element with its name, wherever that element
     * appears in the document; an element that never appears leaves its field null.
     */
    public String imgUrl;
    public String version;
    public String startTime;
    public String endTime;
    public String contents;
    public String name;

    /**
     * Nothing is needed at element start, because no list or record object is built.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {

    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("code"))
        {
            mRespObj.code = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("url"))
        {
            imgUrl = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("version"))
        {
            version = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("starttime"))
        {
            startTime = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("endtime"))
        {
            endTime = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("contents"))
        {
            contents = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if(localName.equals("name"))
        {
            name = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
    }

}
