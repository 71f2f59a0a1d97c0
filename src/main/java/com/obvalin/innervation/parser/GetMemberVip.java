/*
 * Reads a member's vip value from a SAX stream. userinfo opens a fresh dataList and MemberVip, and
 * the vip end tag stores its trimmed text. The userinfo end tag appends the record, while code and
 * msg go to mRespObj.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class GetMemberVip extends BaseParser {
    
    public static class MemberVip extends ResponseData {
        
        public String vip;

        @Override
        public String toString() {
            // With vip set to "1" this gives MemberVip=[vip=1].
            return "MemberVip=[vip=" + vip + "]";
        }
    }
    
    private MemberVip memberVip;
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        // Every start tag empties the buffer, so only text read after the latest opening tag
        // reaches the value taken at the next closing tag.
        mBuf.setLength(0);
        // A second userinfo would replace both the list and the record, leaving only the last one.
        if (localName.equals("userinfo")) {
            mRespObj.dataList = new ArrayList<ResponseData>();
            memberVip = new MemberVip();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) { 
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("vip")) {
            memberVip.vip = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("userinfo")) {
            mRespObj.dataList.add(memberVip);
            mBuf.setLength(0);
        }
    }

}
