/*
 * SAX handler that maps each hotapp element to an AppInfo in mRespObj.dataList, with code and msg
 * going onto the response. startElement clears mBuf at every opening tag, so each field receives
 * only the text read after its own start tag. A hotapps start creates the list and a hotapp start
 * a fresh item, which child end tags fill until the hotapp end tag appends it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.AppInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class AppInfoParser extends BaseParser
{

	private AppInfo mAppInfo;

	@Override
	public void endElement(String uri, String localName, String name)
	{

		if (localName.equals("code"))
		{
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("msg"))
		{
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("id"))
		{
			// Several tags land in differently named fields: img in iconUrl, popularity in
			// likeNum, apppackname in appPackName, url in loadUrl and ishot in isHot.
			mAppInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("img"))
		{
			mAppInfo.iconUrl = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("name"))
		{
			mAppInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("desc"))
		{
			mAppInfo.desc = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("popularity"))
		{
			mAppInfo.likeNum = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("apppackname"))
		{
			mAppInfo.appPackName = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("url"))
		{
			mAppInfo.loadUrl = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("ishot"))
		{
			mAppInfo.isHot = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("type"))
		{
			mAppInfo.type = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("hotapp"))
		{
			// The list holds the same object as mAppInfo, so a showtitlebar or method tag closing
			// after the hotapp end tag still changes the last added item until the next hotapp
			// start replaces mAppInfo.
			mRespObj.dataList.add(mAppInfo);
			mBuf.setLength(0);
		}
		else if (localName.equals("showtitlebar"))
		{
			mAppInfo.showtitlebar = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("method"))
		{
			mAppInfo.method = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts)
	{

		// Clearing at every start tag drops any text that sits between tags before this one.
		mBuf.setLength(0);
		if (localName.equals("hotapps"))
		{
			// A second hotapps element replaces the list and the items gathered before it.
			mRespObj.dataList = new ArrayList<>();
		}
		else if (localName.equals("hotapp"))
		{
			mAppInfo = new AppInfo();
		}
	}

}
