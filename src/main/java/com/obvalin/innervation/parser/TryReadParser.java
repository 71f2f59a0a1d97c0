/*
 * Turns a SAX stream of sample-reading data into TryReadInfo items. An "ad" or "sampledetail"
 * start opens a new item, and its end appends the item to dataList. Child elements fill name,
 * createtime, content, remark and closable, taking "name" or "title" and "contents" or "content"
 * as alternates. The text of each "string" element inside "sampleimgs" is gathered in a list,
 * which is attached to the current item when "sampleimgs" ends.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 
 * 试读解析器.
 * 
 */
public class TryReadParser extends BaseParser {
    private TryReadInfo mTryReadInfo;
    /**
     * A new list is made at each "sampleimgs" start, so each item gets its own list; "string" ends
     * add to whichever list was made last.
     */
    private ArrayList<String> mImgList;

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            this.mRespObj.code = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("name") || localName.equals("title")) {
            // When both "name" and "title" appear in one item, the later one wins; the same holds
            // for "contents" and "content".
            this.mTryReadInfo.name = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("createtime")) {
            this.mTryReadInfo.createtime = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("contents") || localName.equals("content")) {
            this.mTryReadInfo.content = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("remark")) {
            this.mTryReadInfo.remark = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("sampleimgs")) {
            // The item gets the list itself, not a copy.
            this.mTryReadInfo.imgList = mImgList;
            this.mBuf.setLength(0);
        } else if (localName.equals("string")) {
            this.mImgList.add(mBuf.toString().trim());
            this.mBuf.setLength(0);
        } else if (localName.equals("closable")) {
            this.mTryReadInfo.closable = mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("ad") || localName.equals("sampledetail")) {
            this.mRespObj.dataList.add(mTryReadInfo);
            this.mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // Each "ad" or "sampledetail" start creates a new item; dataList is created once, at the
        // first one, so the list holds every item.
        if (localName.equals("ad") || localName.equals("sampledetail")) {
            this.mTryReadInfo = new TryReadInfo();
            if (this.mRespObj.dataList == null) {
                this.mRespObj.dataList = new ArrayList<ResponseData>();
            }
        } else if (localName.equals("sampleimgs")) {
            this.mImgList = new ArrayList<String>();
        }
    }
}
