/*
 * Parses job lists from a SAX stream. Four container element names each open a fresh dataList, and
 * four item element names each start an IndustryJob. Item child end tags fill the current item,
 * and the item's end tag appends it. count and platename are kept on the parser for their getters,
 * and platename is also copied into each item created after it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.IndustryJob;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class IndustryJobParser extends BaseParser {

	private String count;
	/**
	 * Last platename text read. Items started before any platename element get null.
	 */
	private String platename;
	private IndustryJob industryJob;
	
	public String getCount() {
		return count;
	}
	
	public String getPlatename() {
		return platename;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Any of the four container names resets dataList, so a reply with two containers keeps
		// only items from the second.
		if("hotjoblectures".equals(localName) || "manjobs".equals(localName) || "joblecturetypes".equals(localName) || "industryjobs".equals(localName)) {
			mRespObj.dataList = new ArrayList<>();
		} else if("hotjoblecture".equals(localName) || "manjob".equals(localName) || "joblecturetype".equals(localName) || "industryjob".equals(localName)) {
			industryJob = new IndustryJob();
			// The plate name is copied when the item starts, so the platename element must come
			// before the items to reach them.
			industryJob.platename = platename;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if("code".equals(localName)) {
			// Inside a job item, "code" carries the item's id
			if(industryJob == null) {
				mRespObj.code = mBuf.toString().trim();
			} else {
				industryJob.id = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if("msg".equals(localName)) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("count".equals(localName)) {
			count = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("platename".equals(localName)) {
			platename = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("id".equals(localName)) {
			industryJob.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("name".equals(localName)) {
			industryJob.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("desc".equals(localName)) {
			industryJob.desc = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("commentnum".equals(localName)) {
			industryJob.commentnum = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("ispraise".equals(localName)) {
			industryJob.ispraise = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("praisenum".equals(localName)) {
			industryJob.praisenum = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("hotjoblecture".equals(localName) || "manjob".equals(localName) || "joblecturetype".equals(localName)
				|| "industryjob".equals(localName)) {
			mRespObj.dataList.add(industryJob);
			mBuf.setLength(0);
		}
	}
}
