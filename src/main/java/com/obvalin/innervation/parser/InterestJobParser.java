/*
 * SAX handler that collects job entries from a list reply into PartjobInfo objects in
 * mRespObj.dataList. A jobs element opens the list and each job element starts a new PartjobInfo.
 * Closing field elements copy the trimmed buffer text into that item. A closing job stamps the
 * last seen count onto the item before adding it. Names are matched case-sensitively and mix upper
 * and lower case, so code, job, jobs and entid must stay lower case.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.PartjobInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class InterestJobParser extends BaseParser {
    
    public String count;
    private PartjobInfo mPartjobInfo;
    
    @Override
    public void endElement(String uri, String localName, String qName) {
        
        // Only exact names match, so "MSG" and "COUNT" here will not catch lower-case msg or
        // count.
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
        } else if (localName.equals("MSG")) {
            mRespObj.msg = mBuf.toString().trim();
        } else if (localName.equals("COUNT")) {
            count = mBuf.toString().trim();
        } else if (localName.equals("JOBID")) {
            mPartjobInfo.jobid = mBuf.toString().trim();
        } else if (localName.equals("JOBNAME")) {
            mPartjobInfo.jobname = mBuf.toString().trim();
        } else if (localName.equals("LOCATIONDETAIL")) {
            mPartjobInfo.cityName = mBuf.toString().trim();
        } else if (localName.equals("REGION_CODE")) {   //城市 区域代码
            mPartjobInfo.cityCode = mBuf.toString().trim();
        } else if (localName.equals("ENTNAME")) {
            mPartjobInfo.entname = mBuf.toString().trim();
        } else if ("entid".equals(localName)) {
            mPartjobInfo.entId = mBuf.toString().trim();
        }else if (localName.equals("UPDATETIME")) {
            mPartjobInfo.updatetime = mBuf.toString().trim();
        }else if (localName.equals("MINSALARY")) {
            mPartjobInfo.minsalary = mBuf.toString().trim();
        }else if (localName.equals("MAXSALARY")) {
            mPartjobInfo.maxsalary = mBuf.toString().trim();
        }else if (localName.equals("job")) {
            // count holds the text of the most recent COUNT, so COUNT must close before the job
            // elements for items to get the total; otherwise they get null.
            mPartjobInfo.jobCounts = count;
            mRespObj.dataList.add(mPartjobInfo);
        } else if (localName.equals("WORKMODE_CODE")) {   //工作方式
            mPartjobInfo.workmode = mBuf.toString().trim();
        } else if ("ISTOP".equals(localName)) {
            mPartjobInfo.istop = mBuf.toString().trim();
        }
        // Every closing tag clears the buffer, including unmatched wrapper tags, so each field
        // sees only its own text.
        mBuf.setLength(0);
        
    }
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        if (localName.equals("jobs")) {
            mRespObj.dataList= new ArrayList<>();
            mBuf.setLength(0);
        }
        
        if (localName.equals("job")) {
            mPartjobInfo = new PartjobInfo();
            mBuf.setLength(0);
        }
    }
    
}
