/*
 * SAX handler that turns job statistics into VocationInfo records, accepting two layouts: stats
 * containing stat entries, or jobrankinfos containing jobrankinfo entries. startElement creates
 * the list and the current record, and endElement fills the record and appends it when its entry
 * closes. mIsHead limits code and msg to the ones inside head.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.VocationInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class VocationParse extends BaseParser {

    private VocationInfo mVocationInfo;
    /**
     * True only between head opening and head closing, so a code or msg element elsewhere in the
     * reply is discarded instead of overwriting the status.
     */
    private boolean mIsHead = false;

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (localName.equals("stats")) {
            mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("stat")) {
            mVocationInfo = new VocationInfo();
        } else if (localName.equals("jobrankinfo")) {
            mVocationInfo = new VocationInfo();
        } else if (localName.equals("jobrankinfos")) {
            mRespObj.dataList = new ArrayList<ResponseData>();
        } else if (localName.equals("head")) {
            mIsHead = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("code")) {
            if (mIsHead) {
                mRespObj.code = this.mBuf.toString().trim();
            }
            this.mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            if (mIsHead) {
                mRespObj.msg = this.mBuf.toString().trim();
            }
            this.mBuf.setLength(0);
        } else if (localName.equals("jobname")) {
            mVocationInfo.jobname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("targetname")) {
            // targetname and jobname both fill jobname, and top and sort both fill sort, so each
            // layout maps onto the same two fields; targetcode is read and dropped.
            mVocationInfo.jobname = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("targetcode")) {
            this.mBuf.setLength(0);
        } else if (localName.equals("type")) {
            mVocationInfo.type = this.mBuf.toString().trim();
            this.mBuf.setLength(0);
        } else if (localName.equals("sort")) {
            // Empty text leaves sort unchanged. Other text must be an integer: " 7 " becomes 7,
            // while a non-numeric value throws NumberFormatException out of endElement.
            if (this.mBuf.toString().trim() != null
                    && !this.mBuf.toString().trim().equals("")) {
                mVocationInfo.sort = Integer.parseInt(this.mBuf.toString()
                        .trim());
                this.mBuf.setLength(0);
            }
        } else if (localName.equals("top")) {
            if (this.mBuf.toString().trim() != null
                    && !this.mBuf.toString().trim().equals("")) {
                mVocationInfo.sort = Integer.parseInt(this.mBuf.toString()
                        .trim());
                this.mBuf.setLength(0);
            }
        } else if (localName.equals("stat")) {
            mRespObj.dataList.add(mVocationInfo);
            this.mBuf.setLength(0);
        } else if (localName.equals("jobrankinfo")) {
            mRespObj.dataList.add(mVocationInfo);
            this.mBuf.setLength(0);
        } else if (localName.equals("head")) {
            mIsHead = false;
        }
    }

}
