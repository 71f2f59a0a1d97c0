/*
 * SAX handler that reads a user's basic-profile reply into the shared response object.
 * startElement prepares dataList when body opens. endElement copies the trimmed buffer text of
 * code, msg and four profile fields, and closing body appends the record to the list.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UserBaseInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class UserBaseInfoParser extends BaseParser
{
    /**
     * Created once per parser, so a single instance collects every profile field and is the object
     * that closing body adds to the list.
     */
    UserBaseInfo mUserBaseInfo = new UserBaseInfo();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        if (localName.equals("body"))
        {
            mRespObj.dataList = new ArrayList<ResponseData>();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (localName.equals("code"))
        {
            mRespObj.code = this.mBuf.toString().trim();
            // Each branch empties mBuf after reading it, so the next element's text starts from an
            // empty buffer.
            this.mBuf.setLength(0);
        }
        else if (localName.equals("msg"))
        {
            mRespObj.msg = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("isperfect"))
        {
            mUserBaseInfo.isperfect = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("city"))
        {
            mUserBaseInfo.city = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("jobtarget"))
        {
            mUserBaseInfo.jobtarget = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("workmodecode"))
        {
            mUserBaseInfo.workmodecode = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        }
        else if (localName.equals("body"))
        {
            mRespObj.dataList.add(mUserBaseInfo);
            this.mBuf.setLength(0);
        }
    }

}
