/*
 * Collects invite codes from an XML reply. Each <string> element yields one InviteCode whose code
 * is the element's trimmed text, appended to mRespObj.dataList at its end tag. <code> and <msg>
 * fill the response status.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.InviteCode;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * [推荐码查询]
 * 
 */
public class InviteParser extends BaseParser {
    /**
     * Current code object, created at each <string> start and completed at its end tag.
     */
    private InviteCode ic;

    @Override
    public void endElement(String uri, String localName, String qName) {

        if (localName.equals("code")) {
            this.mRespObj.code = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("msg")) {
            this.mRespObj.msg = this.mBuf.toString().trim();
            mBuf.setLength(0);
        } else if (localName.equals("string")) {
            this.ic.code = this.mBuf.toString().trim();
            // The entry is appended only when its <string> closes. With no <string> at all, this
            // parser never creates dataList.
            this.mRespObj.dataList.add(this.ic);
            mBuf.setLength(0);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("string")) {
            this.ic = new InviteCode();
            // The list is created at the first <string>, so after parsing it holds the code
            // from every <string>.
            if (this.mRespObj.dataList == null) {
                this.mRespObj.dataList = new ArrayList<ResponseData>();
            }
        }
    }
}
