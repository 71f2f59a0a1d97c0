/*
 * Handles the SAX events of a reply to one mention together with its list of replies. Tags read
 * before the first "reply" start tag fill the public top-level fields; after that, userid,
 * username, content and datetime go into the current MentionMeDetailInfo. Each "reply" end tag
 * adds that object to the data list created by the "replys" start tag. The id and contact tags
 * always go to the top-level fields.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.MentionMeDetailInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class MentionMeDetailParser extends BaseParser
{
    private MentionMeDetailInfo mMentionMeDetailInfo;

    public String mUserName;

    public String mContent;

    public String mUserId;

    public String mId;
    
    public String mContact;
    
    public String mDateTime;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Unlike other parsers here, this does not empty mBuf on start tags, so clearing depends
        // on each handled end tag.
        if (localName.equals("replys"))
        {
            mRespObj.dataList = new ArrayList<>();
        }
        else if (localName.equals("reply"))
        {
            mMentionMeDetailInfo = new MentionMeDetailInfo();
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
            // The count value is dropped; the buffer is only emptied.
            mBuf.setLength(0);
        }
        else if (localName.equals("id"))
        {
            // Any id tag, including one inside a reply, overwrites mId, so the last id read is
            // what remains.
            mId = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("userid"))
        {
            // mMentionMeDetailInfo is never set back to null, so once a reply has started, later
            // userid tags go to the most recent reply and not to mUserId.
            if (mMentionMeDetailInfo == null)
            {
                mUserId = mBuf.toString().trim();   
            }
            else
            {
                mMentionMeDetailInfo.userId = mBuf.toString().trim();
            }
            mBuf.setLength(0);
        }
        else if (localName.equals("username"))
        {
            if (mMentionMeDetailInfo == null)
            {
                mUserName = mBuf.toString().trim();
            }
            else
            {
                mMentionMeDetailInfo.userName = mBuf.toString().trim();
            }
            mBuf.setLength(0);
        }
        else if (localName.equals("content"))
        {
            if (mMentionMeDetailInfo == null)
            {
                mContent = mBuf.toString().trim();   
            }
            else
            {
                mMentionMeDetailInfo.content = mBuf.toString().trim();
            }
           
            mBuf.setLength(0);
        }
        else if (localName.equals("contact"))
        {
            mContact = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        else if (localName.equals("datetime"))
        {
            if (mMentionMeDetailInfo == null)
            {
                mDateTime = mBuf.toString().trim();
            }
            else
            {
                mMentionMeDetailInfo.dateTime = mBuf.toString().trim();
            }
            mBuf.setLength(0);
        }
        else if (localName.equals("reply"))
        {
            // Adds the same object that the field tags filled; a new one is created only by the
            // next "reply" start tag.
            mRespObj.dataList.add(mMentionMeDetailInfo);
            mBuf.setLength(0);
        }
    }
}
