/*
 * Turns a SAX stream of skill data into SkillsInfo items. A "skills" start makes dataList, and
 * each "skill" start opens a new SkillsInfo. Its child elements fill id, skillname, skilltype and
 * remark, and the "skill" end appends it. The code and msg elements reach the response only while
 * inside "head".
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.SkillsInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 
 * 专长 解析器.
 * 
 */
public class SkillPaser extends BaseParser {
    private SkillsInfo mSkillsInfo;
    /**
     * True between a "head" start and its end; code or msg outside head are read but dropped.
     */
    private boolean mIsHead = false;

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            if (mIsHead) {
                mRespObj.code = mBuf.toString().trim();
            }

            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            if (mIsHead) {
                mRespObj.msg = mBuf.toString().trim();
            }
            mBuf.setLength(0);
        } else if (localName.equals("id")) {
            mSkillsInfo.id = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("type")) {
            mBuf.setLength(0);
        } else if (localName.equals("typename")) {
            mBuf.setLength(0);
        } else if (localName.equals("target")) {
            mBuf.setLength(0);
        } else if (localName.equals("targetname")) {
            mBuf.setLength(0);
        } else if (localName.equals("skilltypename")) {
            // The mapping crosses over: "skilltypename" text goes to skillname, and "skillname"
            // text, further down, goes to skilltype.
            mSkillsInfo.skillname = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("skilltypecode")) {
            mBuf.setLength(0);
        } else if (localName.equals("remark")) {
            mSkillsInfo.remark = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("skillname")) {
            mSkillsInfo.skilltype = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("skill")) {
            this.mRespObj.dataList.add(mSkillsInfo);
            mBuf.setLength(0);
        }else if (localName.equals("head")) {
            // Only the flag is reset here; the buffer is not cleared on a "head" end.
            mIsHead = false;
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if (localName.equals("skills")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("skill")) {
            this.mSkillsInfo = new SkillsInfo();
        }else if(localName.equals("head")){
            mIsHead = true;
        }
    }
}
