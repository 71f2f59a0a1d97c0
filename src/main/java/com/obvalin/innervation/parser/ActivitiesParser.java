/*
 * SAX handler that reads an XML reply into mRespObj: code and msg go onto the response, and each
 * ad element becomes one ActivitiesInfo with name, creation time, contents, remark and closable
 * text. Text collected in mBuf is trimmed and cleared at each handled end tag. The "ads" start tag
 * must come before any "ad" closes, because that is where the list is created, and each "ad" start
 * must precede its child tags, which write into the current item.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ActivitiesParser extends BaseParser {
	
	private String mCount;
	private ActivitiesInfo mActivitiesInfo;
	
	@Override
	public void endElement(String uri, String localName, String name) {
		// Only one item is in progress at a time; its fields are overwritten by child tags until
		// the closing "ad" adds it to the list.
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			mActivitiesInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("createtime")) {
			mActivitiesInfo.createTime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("contents")) {
			mActivitiesInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("remark"))
		{
			mActivitiesInfo.remark = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("closable"))
		{
			mActivitiesInfo.closable = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("ad")) {
			mRespObj.dataList.add(mActivitiesInfo);
			mBuf.setLength(0);
		} 
	}

	public String getCount() {
		return mCount;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		if (localName.equals("ads")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("ad")) {
			mActivitiesInfo = new ActivitiesInfo();
		}
	}
	
	/**
	 * Declared as an inner class, so each instance keeps a reference to the parser that created
	 * it.
	 */
	public class ActivitiesInfo extends ResponseData {
		public String name;
		public String createTime;
		public String content;
		public String remark;
		public String closable;
	}

}
