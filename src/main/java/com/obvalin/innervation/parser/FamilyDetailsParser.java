/*
 * Builds a job detail record from a SAX stream of an XML reply. startElement creates a
 * FamilyJobDetailsInfo and a fresh dataList when studentrequirementdetail opens. endElement copies
 * the trimmed text gathered in the inherited buffer mBuf into the matching field as each child
 * element closes. The record joins mRespObj.dataList only when studentrequirementdetail closes,
 * while code and msg go straight onto mRespObj.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.FamilyJobDetailsInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FamilyDetailsParser extends BaseParser {

    /**
     * Record being filled. It stays null until a studentrequirementdetail start tag, so a field
     * element such as id or title arriving before that tag would assign through a null reference.
     */
    private FamilyJobDetailsInfo mFamilyJobDetailsInfo;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Each studentrequirementdetail start replaces both the list and the record, so if the
        // reply held several, only the last would remain in dataList.
        if (localName.equals("studentrequirementdetail")) {
            mRespObj.dataList = new ArrayList<>();
            mFamilyJobDetailsInfo = new FamilyJobDetailsInfo();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Every handled end tag empties mBuf after reading it, so each value holds only the text
        // gathered since the previous handled element closed.
        if (localName.equals("code")) {
            mRespObj.code = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            mRespObj.msg = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("id")) {
            mFamilyJobDetailsInfo.id = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("title")) {
            mFamilyJobDetailsInfo.title = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("objectcode")) {
            mBuf.setLength(0);
        } else if (localName.equals("subjectcode")) {
            mBuf.setLength(0);
        } else if (localName.equals("addresscode")) {
            mBuf.setLength(0);
        } else if (localName.equals("experiencecode")) {
            mBuf.setLength(0);
        } else if (localName.equals("objectname")) {
            mFamilyJobDetailsInfo.guidePerson = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("ispublic")) {
            mFamilyJobDetailsInfo.ispublic = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("salary")) {
            mFamilyJobDetailsInfo.salary = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("subjectname")) {
            mFamilyJobDetailsInfo.guideSubject = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("addressname")) {
            mFamilyJobDetailsInfo.address = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("addressdetail")) {
            mFamilyJobDetailsInfo.detailsAddress = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("experiencename")) {
            mFamilyJobDetailsInfo.experience = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("endtime")) {
            mFamilyJobDetailsInfo.endTime = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("updatetime")) {
            mFamilyJobDetailsInfo.startTime = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("contactname")) {
            mFamilyJobDetailsInfo.linkMan = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("contactphone")) {
            mFamilyJobDetailsInfo.linkPhone = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("introduction")) {
            mFamilyJobDetailsInfo.detailsRequire = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("iscollect")) {
            mFamilyJobDetailsInfo.iscollect = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("usefulnum")) {
            mFamilyJobDetailsInfo.usefulnum = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("studentrequirementdetail")) {
            mRespObj.dataList.add(mFamilyJobDetailsInfo);
            mBuf.setLength(0);
        }

    }

}
