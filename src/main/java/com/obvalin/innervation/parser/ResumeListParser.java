/*
 * SAX handler that fills mRespObj.dataList with ResumeInfo entries. resumes opens a new list, and
 * resume starts an entry. Closing id, name and iscomplete elements copy trimmed text into the
 * current entry, which is added when resume closes. code and msg go to the response object.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResumeInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ResumeListParser extends BaseParser {

    private ResumeInfo resumeInfo;
    
    @Override
    public void endElement(String uri, String localName, String qName) {
        
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
        } else if (localName.equals("id")) {
            resumeInfo.id = mBuf.toString().trim();
        } else if (localName.equals("name")) {
            resumeInfo.name = mBuf.toString().trim();
        } else if (localName.equals("iscomplete")) {
            resumeInfo.iscomplete = mBuf.toString().trim();
        } else if (localName.equals("resume")) {
            // The same resumeInfo reference is added, so each entry needs its own resume start tag
            // to get a fresh object.
            mRespObj.dataList.add(resumeInfo);
        }  else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
        } 
        mBuf.setLength(0);
    }
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        if (localName.equals("resumes")) {
            mRespObj.dataList= new ArrayList<>();
            // Clearing the buffer here drops any text gathered before the list starts.
            mBuf.setLength(0);
        }
        
        if (localName.equals("resume")) {
            resumeInfo = new ResumeInfo();
            mBuf.setLength(0);
        }
    }

}
