/*
 * Parses a list of enterprises from a SAX stream. famousents opens an empty dataList, and each
 * famousent starts a new FamousEnterpriseInfo. The end tags of that record's child elements copy
 * trimmed buffer text into it, until the famousent end tag appends it. code and msg land on
 * mRespObj, and count is kept apart for getCount.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FamousEnterpriseParser extends BaseParser {

    /**
     * Non-static inner class, so each instance keeps a reference to the parser that created it.
     */
    public class FamousEnterpriseInfo extends ResponseData {
        public String entName;
        public String entId;
        public String entHeadImage;
        public String hasSub;
    }

    /**
     * Count exactly as sent, as trimmed text and not a number. It is null if no count element
     * closed.
     */
    private String mCount;
    private FamousEnterpriseInfo mFamousEnterpriseInfo;

    public String getCount() {
        return mCount;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("famousents")) {
            mRespObj.dataList = new ArrayList<ResponseData>();
            // Starting the list with an empty buffer keeps any text gathered before it out of the
            // first value read.
            mBuf.setLength(0);
        } else if (localName.equals("famousent")) {
            mFamousEnterpriseInfo = new FamousEnterpriseInfo();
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
        } else if (localName.equals("count")) {
            mCount = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("entname")) {
            mFamousEnterpriseInfo.entName = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("entid")) {
            mFamousEnterpriseInfo.entId = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("entheadimage")) {
            mFamousEnterpriseInfo.entHeadImage = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("hassub")) {
            mFamousEnterpriseInfo.hasSub = mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("famousent")) {
            // The famousent end tag adds the record built since its start tag. The famousents
            // start must already have created dataList.
            mRespObj.dataList.add(mFamousEnterpriseInfo);
            mBuf.setLength(0);
        }
    }
}
