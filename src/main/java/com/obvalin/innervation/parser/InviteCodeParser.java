/*
 * Reads an XML reply into mRespObj: code and msg fill its status fields, and each <string> element
 * becomes a new UserInfo whose invitecode is that element's trimmed text.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * [推荐码解析]
 * 
 */
public class InviteCodeParser extends BaseParser {
    /**
     * Holds the UserInfo from the latest <string> start tag and is null before the first one.
     * endElement writes into whatever object this points to.
     */
    public UserInfo userInfo;

    @Override
    public void endElement(String uri, String localName, String qName) {

        if (localName.equals("code")) {
            this.mRespObj.code = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("string")) {
            this.userInfo.invitecode = this.mBuf.toString().trim();
            mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("body")) {
            // The <body> start must come before any <string>, because the add at a <string> start
            // needs this list.
            this.mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("string")) {
            this.userInfo = new UserInfo();
            // The entry joins the list before its text is known. endElement sets invitecode later
            // on the same object.
            this.mRespObj.dataList.add(userInfo);
        }
    }
}
