/*
 * Turns a SAX stream of target data into TargetInfo items. A "targets" start makes dataList, and
 * each "target" start opens a new TargetInfo. Its targetcode, targetname and type elements fill
 * it, and the "target" end appends it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.TargetInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TargetParser extends BaseParser {
    private TargetInfo mTargetInfo;
    /**
     * Set by the first "head" start, and no end handler clears it. So code or msg seen before any
     * head are dropped, and those after it are kept.
     */
    private boolean mIsHead = false;

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            if (mIsHead) {
                this.mRespObj.code = mBuf.toString().trim();
            }
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            if (mIsHead) {
                this.mRespObj.msg = mBuf.toString().trim();
            }
            this.mBuf.setLength(0);
        } else if (localName.equals("targetcode")) {
            this.mTargetInfo.targetcode = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("targetname")) {
            this.mTargetInfo.targetname = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("typename")) {
            this.mBuf.setLength(0);
        } else if (localName.equals("type")) {
            this.mTargetInfo.type = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("target")) {
            // The same object stays in mTargetInfo until the next "target" start replaces it.
            this.mRespObj.dataList.add(mTargetInfo);
            this.mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if (localName.equals("targets")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("target")) {
            this.mTargetInfo = new TargetInfo();
        } else if (localName.equals("head")) {
            mIsHead = true;
        }
    }
}
