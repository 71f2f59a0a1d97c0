/*
 * Turns an ads XML reply into NewsPaperAD entries in mRespObj.dataList, plus the reply's code and
 * msg. startElement opens the list on ads and a fresh entry on ad. endElement copies the trimmed
 * text gathered in mBuf into the matching field, clears mBuf, and appends the entry when ad
 * closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.NewsPaperAD;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NewsPaperADParser extends BaseParser{
	/**
	 * The entry currently being filled. Field tags are expected inside an ad, after the ads list
	 * has been created.
	 */
	private NewsPaperAD mAdInfo;
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs)
	{
		if(localName.equals("ads")){
			mRespObj.dataList = new ArrayList<ResponseData>();
		}else if(localName.equals("ad")){
			mAdInfo = new NewsPaperAD();
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if(localName.equals("code"))
		{
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("msg"))
		{
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("name")) {
			mAdInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("createtime")) {
			mAdInfo.createtime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("contents")) {
			mAdInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("remark")) {
			mAdInfo.remark = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("closable")) {
			mAdInfo.closable = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("type")) {
			mAdInfo.type = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("title")) {
			mAdInfo.title = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("charges")) {
			mAdInfo.charges = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("img")) {
			mAdInfo.img = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("content")) {
			mAdInfo.detail = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("desc")) {
			mAdInfo.desc = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("ad")) {
			mRespObj.dataList.add(mAdInfo);
			mBuf.setLength(0);
		}
	}

}
