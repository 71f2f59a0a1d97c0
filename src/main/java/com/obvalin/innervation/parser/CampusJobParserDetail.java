/*
 * SAX handler that reads one or more campus talk or job fair detail records into CampusJobDetail
 * objects. The opening body tag creates the result list. Each opening detail tag creates a record
 * and adds it to the list at once, so later closing tags fill that record in place. endElement
 * copies each known tag's trimmed text into the matching field and clears the buffer, except that
 * code and msg go to the ResponseObject.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CampusJobParserDetail extends BaseParser {

	/**
	 * The record being filled. Field tags write into it, so they must appear after a detail tag
	 * has opened.
	 */
	private CampusJobDetail campusJobDetail;
	
	public CampusJobParserDetail() {
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {		
		if (localName.equals("body")) {
			// A body tag resets the list, dropping any records added before it.
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("campustalkdetail") || localName.equals("jobfairdetail")) {
			// The record is added before its fields are read, so the list keeps document order
			// even though records are filled later.
			campusJobDetail = new CampusJobDetail();
			mRespObj.dataList.add(campusJobDetail);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			campusJobDetail.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			campusJobDetail.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("infosource")) {
			campusJobDetail.infosource = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("starttime")) {
			// starttime is kept as the raw trimmed text, without the weekday formatting done in
			// CampusJobParser.
			campusJobDetail.starttime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("citycode")) {
			campusJobDetail.citycode = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("cityname")) {
			campusJobDetail.cityname = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("firstcityname")) {
			campusJobDetail.firstcityname = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("address")) {
			campusJobDetail.address = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("entname")) {
			campusJobDetail.entname = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("content")) {
			campusJobDetail.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("contactperson")) {
			campusJobDetail.contactperson = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("contactphone")) {
			campusJobDetail.contactphone = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("iscollect")) {
			// iscollect and isremind are stored as the text received, not converted to other
			// types.
			campusJobDetail.iscollect = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("isremind")) {
			campusJobDetail.isremind = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("authortype")) {
			campusJobDetail.authortype = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("authorid")) {
			campusJobDetail.authorid = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("authorname")) {
			campusJobDetail.authorname = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("universityname")) {
			// universityname fills the field named university.
			campusJobDetail.university = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	} 
}
