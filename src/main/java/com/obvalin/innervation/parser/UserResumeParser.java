/*
 * SAX handler that reads whether a user's resume exists. It keeps the reply's code and msg and
 * turns each isexist element into a UserResume added to dataList.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class UserResumeParser extends BaseParser
{
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if(localName.equals("isexist"))
        {
            // The list is created when isexist opens, so each isexist element replaces any list
            // built by an earlier one, and the result holds only the last value.
            mRespObj.dataList = new ArrayList<ResponseData>();
        }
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
        else if(localName.equals("isexist"))
        {
            UserResume p =  new UserResume();
            p.isexist = this.mBuf.toString().trim();
            mRespObj.dataList.add(p);
            this.mBuf.setLength(0);
        }
    }

}
