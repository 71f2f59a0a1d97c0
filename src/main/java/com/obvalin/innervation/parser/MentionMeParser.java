/*
 * Handles the SAX events of a list of reply messages addressed to the current user. The
 * "csreplymsgs" start tag creates the response's data list, each "csreplymsg" start tag creates a
 * new MentionMeInfo, and the field end tags fill it until the "csreplymsg" end tag adds it to the
 * list. A send time tag is kept apart and read through getStrSendTime.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.MentionMeInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MentionMeParser extends BaseParser
{
    private MentionMeInfo mMentionMeInfo;
    
    private String mStrSendTime;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // No mBuf clearing happens here; each handled end tag empties the buffer after reading it.
        if (localName.equals("csreplymsgs"))
        {
            mRespObj.dataList = new ArrayList<>();
        }
        else if (localName.equals("csreplymsg"))
        {
            mMentionMeInfo = new MentionMeInfo();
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
        else if (localName.equals("count"))
        {
            mBuf.setLength(0);
        }
        else if (localName.equals("sendtime"))
        {
            // sendtime is stored on the parser, not on a message, so if several appear the last
            // one wins.
            mStrSendTime = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("id"))
        {
            // These tags write to the current message and so need a preceding "csreplymsg" start
            // tag, since mMentionMeInfo is null before the first one.
            mMentionMeInfo.id= mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("replyusername"))
        {
            mMentionMeInfo.replyUserName = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("replyuserid"))
        {
            mMentionMeInfo.replyUserId = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("replycontent"))
        {
            mMentionMeInfo.replyContent = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("readstate"))
        {
            mMentionMeInfo.readState = mBuf.toString().trim();          
            mBuf.setLength(0);
        }
        else if (localName.equals("csreplymsg"))
        {
            mRespObj.dataList.add(mMentionMeInfo);
            mBuf.setLength(0);
        }
    }
    
    /**
     * Returns "" when no sendtime tag was read, so callers never see null.
     */
    public String getStrSendTime()
    {
        return mStrSendTime == null ? "" : mStrSendTime;
    }
}
