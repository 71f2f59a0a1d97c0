/*
 * Turns an XML list of test reports into JobExamResultInfo entries. A <tecuserreports> start
 * creates dataList, and each <tecuserreport> start creates a fresh entry. The field end tags copy
 * the trimmed text into that entry and clear mBuf. </tecuserreport> appends the entry, so dataList
 * keeps document order.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class JobExamResultParser extends BaseParser {

    /**
     * Current report. It is null before the first <tecuserreport>, so field tags are handled only
     * inside a report.
     */
    private JobExamResultInfo mJobExamResultInfo;

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("userid")) {
            mJobExamResultInfo.userId = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("title")) {
        	mJobExamResultInfo.title = mBuf.toString().trim();
        	mBuf.setLength(0);
        } else if (localName.equals("type")) {
        	mJobExamResultInfo.type = mBuf.toString().trim();
        	mBuf.setLength(0);
        } else if (localName.equals("createtime")) {
        	mJobExamResultInfo.createTime = mBuf.toString().trim();
        	mBuf.setLength(0);
        } else if (localName.equals("hasreport")) {
        	mJobExamResultInfo.hasReport = mBuf.toString().trim();
        	mBuf.setLength(0);
        } else if (localName.equals("islast")) {
        	mJobExamResultInfo.isLast = mBuf.toString().trim();
        	mBuf.setLength(0);
        } else if (localName.equals("tecuserreport")) {
            // Appended when the report closes, so a report missing some field tags is still added
            // with those fields null.
            mRespObj.dataList.add(mJobExamResultInfo);
            mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes atts) {
        if (localName.equals("tecuserreports")) {
            // Recreated at each <tecuserreports>, so a second list start drops the reports
            // gathered before it.
            mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("tecuserreport")) {
            mJobExamResultInfo = new JobExamResultInfo();
        }
    }

    /**
     * Holder for one report. Every value, including hasReport and isLast, is kept as raw trimmed
     * text with no conversion.
     */
    public static class JobExamResultInfo extends ResponseData {
    	public String userId;
    	public String title;
    	public String type;
    	public String createTime;
    	public String hasReport;
    	public String isLast;
    }

}
