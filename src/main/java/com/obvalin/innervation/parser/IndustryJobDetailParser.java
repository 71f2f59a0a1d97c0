/*
 * Reads one job lecture detail from a SAX stream. The joblecturedetail start creates the record
 * and a fresh dataList, child end tags copy trimmed buffer text into the record's fields, and the
 * joblecturedetail end tag appends it. code and msg are set on mRespObj, and all counts and flags
 * stay as text.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.IndustryJobDetail;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class IndustryJobDetailParser extends BaseParser {
	
	/**
	 * Null until joblecturedetail opens, so the field elements are only handled inside that
	 * element.
	 */
	private IndustryJobDetail industryJobDetail;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Each joblecturedetail start replaces the list, so with several such elements only the
		// last record would be kept.
		if("joblecturedetail".equals(localName)) {
			mRespObj.dataList = new ArrayList<>();
			industryJobDetail = new IndustryJobDetail();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if("code".equals(localName)) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("msg".equals(localName)) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("id".equals(localName)) {
			industryJobDetail.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("name".equals(localName)) {
			industryJobDetail.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("desc".equals(localName)) {
			industryJobDetail.desc = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("responsibilities".equals(localName)) {
			industryJobDetail.responsibilities = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("requirements".equals(localName)) {
			industryJobDetail.requirements = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("supplements".equals(localName)) {
			industryJobDetail.supplements = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("tags".equals(localName)) {
			industryJobDetail.tags = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("commentnum".equals(localName)) {
			industryJobDetail.commentnum = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("praisenum".equals(localName)) {
			industryJobDetail.praisenum = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("ispraise".equals(localName)) {
			industryJobDetail.ispraise = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("joblecturedetail".equals(localName)) {
			mRespObj.dataList.add(industryJobDetail);
			mBuf.setLength(0);
		}
	}

}
