/*
 * Reads a news XML reply into NewsInfo entries, each of which can carry a list of WritingsInfo
 * segments. startElement opens the list, a news entry, a segment list or a segment. endElement
 * stores trimmed mBuf text into whichever object the tag belongs to and appends finished segments
 * and news entries. The isItem flag and the count field carry state between elements, so tags must
 * arrive in the nesting order the handler expects.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.NewsInfo;
import com.obvalin.innervation.model.WritingsInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NewsParser extends BaseParser{

	private NewsInfo mNewsInfo;
	private ArrayList<WritingsInfo> mWritingsInfoList;
	private WritingsInfo mWritingsInfo;
	/**
	 * True between a segment start and the segments end. While true, content and pic text go to
	 * the segment instead of the news entry.
	 */
	private boolean isItem = false;
	
	/**
	 * Holds the last non-empty count text seen. It survives across news entries and is copied into
	 * each one when it closes.
	 */
	private  String count = "";
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs)
	{
		if(localName.equals("news"))
		{
			mRespObj.dataList = new ArrayList<ResponseData>();
		}
		else if(localName.equals("new"))
		{
			mNewsInfo = new NewsInfo();
		}
		else if(localName.equals("segments"))
		{
			mWritingsInfoList = new ArrayList<WritingsInfo>();
		}
		else if(localName.equals("segment"))
		{
			mWritingsInfo = new WritingsInfo();
			isItem = true;
			// Clearing here drops any text gathered before the segment, so its first field starts
			// empty.
			mBuf.setLength(0);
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
		else if(localName.equals("id"))
		{
			mNewsInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("count"))
		{
			// An empty count leaves the earlier value in place, so entries after an empty count
			// keep the previous one.
			if(mBuf.toString().trim()!=null && !"".equals(mBuf.toString().trim())){
				count = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		}
		else if(localName.equals("title"))
		{
			mNewsInfo.title = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("content"))
		{
			if (!isItem) {
				mNewsInfo.content = mBuf.toString().trim();
			}
			else {
				mWritingsInfo.content = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		}
		else if(localName.equals("pic"))
		{
			if (!isItem) {
				mNewsInfo.pic = mBuf.toString().trim();
			}
			else {
				mWritingsInfo.pic = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		}
		else if(localName.equals("type"))
		{
			mNewsInfo.type = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("publishdate"))
		{
			mNewsInfo.publishdate = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("iscollect"))
		{
			mNewsInfo.iscollect = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("istopic"))
		{
			mNewsInfo.istopic = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("isvalid"))
		{
			mNewsInfo.isvalid = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("clickcount"))
		{
			mNewsInfo.clickcount = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("items"))
		{
			mBuf.setLength(0);
		}
		else if(localName.equals("segment"))
		{
			mWritingsInfoList.add(mWritingsInfo);
			mBuf.setLength(0);
		}
		else if(localName.equals("segments"))
		{
			mNewsInfo.mWritingsInfoList = mWritingsInfoList;
			isItem = false;
			mBuf.setLength(0);
		}
		else if(localName.equals("new"))
		{
			mNewsInfo.count = count;
			mRespObj.dataList.add(mNewsInfo);
			mBuf.setLength(0);
		}
	}
}
