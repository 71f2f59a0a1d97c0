/*
 * Reads a list of resume-visit records into ResumeObject entries in mRespObj.dataList, with the
 * reply's code, msg and count. Each resumevisited opens a fresh entry, which endElement fills from
 * trimmed mBuf text and appends when the element closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResumeObject;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NotificationResumeParser extends BaseParser {

	private ResumeObject mResumeObject;
	/**
	 * Read from the count tag and exposed only through getCount; it is not copied into the
	 * entries.
	 */
	private String count;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {
		if ("resumevisiteds".equals(localName)) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if ("resumevisited".equals(localName)) {
			mResumeObject = new ResumeObject();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("code".equals(localName)) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("msg".equals(localName)) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			count = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("id".equals(localName)) {
			mResumeObject.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("entid".equals(localName)) {
			mResumeObject.entId = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("userid".equals(localName)) {
			// The userid and isread text is discarded, but clearing mBuf still keeps it from
			// leaking into the next field.
			mBuf.setLength(0);
		} else if ("createtime".equals(localName)) {
			mResumeObject.createTime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("isread".equals(localName)) {
			mBuf.setLength(0);
		} else if ("entname".equals(localName)) {
			mResumeObject.entName = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("entheadimage".equals(localName)) {
			mResumeObject.entheadImages = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("resumevisited".equals(localName)) {
			mRespObj.dataList.add(mResumeObject);
			mBuf.setLength(0);
		}
	}

	public String getCount() 
	{
		return count;
	}
}
