/*
 * Turns a SAX stream of a job search reply into PartjobInfo items. The code and msg elements go on
 * the shared response object. A "jobs" start must create dataList first. Each "job" start then
 * opens a fresh PartjobInfo, its child elements fill its fields, and the "job" end appends it to
 * dataList. The value read from "count" is copied onto every job as that job closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.PartjobInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 
 * 搜索结果 解析器.
 * 
 */
public class SearchResultParse extends BaseParser {
    private PartjobInfo mPartjobInfo;
    /**
     * Holds the last "count" text. It stays null until a "count" element ends, and each later job
     * end copies whatever it holds at that moment.
     */
    public String count;

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            this.mRespObj.code = mBuf.toString().trim();
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = mBuf.toString().trim();
        } else if (localName.equals("count")) {
            count = mBuf.toString().trim();
        } else if (localName.equals("id")) {
            this.mPartjobInfo.jobid = mBuf.toString().trim();
        } else if (localName.equals("name")) {
            this.mPartjobInfo.jobname = mBuf.toString().trim();
        } else if (localName.equals("address")) {
            this.mPartjobInfo.cityName = mBuf.toString().trim();
        } else if (localName.equals("entname")){
            this.mPartjobInfo.entname = mBuf.toString().trim();
        } else if ("entid".equals(localName)){
            this.mPartjobInfo.entId = mBuf.toString().trim();
        } else if (localName.equals("publishtime")) {
            mPartjobInfo.updatetime = mBuf.toString().trim();
        } else if (localName.toUpperCase().equals("MINSALARY")) {
            this.mPartjobInfo.minsalary = mBuf.toString().trim();
        } else if (localName.toUpperCase().equals("MAXSALARY")){
            this.mPartjobInfo.maxsalary = mBuf.toString().trim();
        } else if (localName.equals("job")) {
            this.mPartjobInfo.jobCounts = count;
            this.mRespObj.dataList.add(mPartjobInfo);
        } else if ("workmode".equals(localName)) {
            this.mPartjobInfo.workmode = mBuf.toString().trim();
        } else if("distance".equals(localName)){
            this.mPartjobInfo.distance = mBuf.toString().trim();
        } else if("istop".equals(localName)){
            this.mPartjobInfo.istop = mBuf.toString().trim();
        }
        // Every end clears the buffer, even for tags not matched above, so the next element's text
        // starts empty.
        mBuf.setLength(0);
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if (localName.equals("jobs")) {
            this.mRespObj.dataList = new ArrayList<ResponseData>();
            mBuf.setLength(0);
        }
        if (localName.equals("job")) {
            this.mPartjobInfo = new PartjobInfo();
            mBuf.setLength(0);
        }
    }
}
