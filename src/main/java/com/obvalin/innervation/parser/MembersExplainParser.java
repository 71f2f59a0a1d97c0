/*
 * Handles the SAX events of a reply listing member explanation ads. The "ads" start tag creates
 * the response's data list, each "ad" start tag creates a new MembersExplainInfo, the field end
 * tags fill the current one, and the "ad" end tag adds it to the list. The response code and
 * message are taken wherever their tags appear.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.MembersExplainInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MembersExplainParser extends BaseParser
{
    private MembersExplainInfo membersInfo; 

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Emptying the buffer on each start tag makes every end tag read only its own element's
        // text.
        mBuf.setLength(0);
        if (localName.equals("ads"))
        {
            mRespObj.dataList = new ArrayList<>();
        }
        else if (localName.equals("ad"))
        {
            membersInfo = new MembersExplainInfo();
        }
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
        else if (localName.equals("name"))
        {
            // These field tags write to the current ad, so they must follow an "ad" start tag;
            // before the first one, membersInfo is null.
            membersInfo.name = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("createtime"))
        {
            membersInfo.createTime = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("contents"))
        {
            membersInfo.content = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("remark"))
        {
            membersInfo.remark = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("closable"))
        {
            membersInfo.closable = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("ad"))
        {
            mRespObj.dataList.add(membersInfo);
            mBuf.setLength(0);
        }
    }
}
