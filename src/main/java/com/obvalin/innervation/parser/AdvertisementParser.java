/*
 * SAX handler that builds one AdvertisementInfo per ad element and collects them in
 * mRespObj.dataList, while code and msg go onto the response itself. It handles the same tag names
 * as ActivitiesParser, with "ads" creating the list, "ad" starting an item, child end tags filling
 * it and the "ad" end tag appending it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.AdvertisementInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class AdvertisementParser extends BaseParser {
	private AdvertisementInfo mAdInfo;
	
	
	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			// Child tags write into mAdInfo, so they need an "ad" start tag earlier in the
			// document to have created it.
			mAdInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("createtime")) {
			mAdInfo.createtime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("contents")) {
			mAdInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("remark"))
		{
			mAdInfo.remark = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("closable"))
		{
			mAdInfo.closable = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("ad")) {
			mRespObj.dataList.add(mAdInfo);
			mBuf.setLength(0);
		} 
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		if (localName.equals("ads")) {
			// A new list is made at each "ads" tag, so a second ads element drops the items
			// collected before it.
			mRespObj.dataList = new ArrayList<>();
		} else if (localName.equals("ad")) {
			mAdInfo = new AdvertisementInfo();
		}
	}


}
