/*
 * Collects high-salary job entries from a SAX stream. hspjobs opens an empty dataList, each hspjob
 * starts a HighSalaryInfo, child end tags copy trimmed buffer text into it, and the hspjob end tag
 * appends it. code and msg go to mRespObj, and count is held for getCount. Salaries, times and
 * codes stay raw strings.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class HighSalaryParser extends BaseParser {

    /**
     * Inner class bound to its parser instance. minsalary and maxsalary remain text, so comparing
     * them needs parsing by the caller.
     */
    public class HighSalaryInfo extends ResponseData {
        public String id;
        public String entname;
        public String jobname;
        public String workmodecode;
        public String minsalary;
        public String maxsalary;
        public String publishtime;
    }

    /**
     * Trimmed count text, null until a count element closes.
     */
    private String mCount;
    /**
     * Current entry. It is null before the first hspjob start, so child elements can only be
     * stored inside an entry.
     */
    private HighSalaryInfo mHighSalaryInfo;

    public String getCount() {
        return mCount;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("hspjobs")) {
            mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("hspjob")) {
            mHighSalaryInfo = new HighSalaryInfo();
        }
    }

    @Override
    public void endElement(String uri, String localName,
            String qName) {
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("id")) {
            mHighSalaryInfo.id = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("count")) {
            mCount = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("id")) {
            mHighSalaryInfo.id = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("entname")) {
            mHighSalaryInfo.entname = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("jobname")) {
            mHighSalaryInfo.jobname = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("minsalary")) {
            mHighSalaryInfo.minsalary = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("maxsalary")) {
            mHighSalaryInfo.maxsalary = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("workmodecode")) {
            mHighSalaryInfo.workmodecode = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("publishtime")) {
            mHighSalaryInfo.publishtime = mBuf.toString().trim();
            mBuf.setLength(0);
        }
        // This is a separate if rather than part of the chain above. No earlier branch matches
        // hspjob, so it acts like one more case: the finished entry goes into the list made when
        // hspjobs opened.
        if (localName.equals("hspjob")) {
            mRespObj.dataList.add(mHighSalaryInfo);
            mBuf.setLength(0);
        }

    }
}
