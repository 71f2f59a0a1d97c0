/*
 * Reads a samples XML reply into NewsPaper entries in mRespObj.dataList, along with code and msg.
 * Each sample opens a fresh entry. Its id, title and type end tags store trimmed mBuf text as
 * recentFocusId, recentFocus and type, and the closing sample tag appends the entry.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NewsPaperParser extends BaseParser{
	private NewsPaper mNewsPaper = null;
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs)
	{
		if(localName.equals("samples"))
		{
			mRespObj.dataList = new ArrayList<ResponseData>();
		}
		else if(localName.equals("sample"))
		{
			mNewsPaper = new NewsPaper();
		}
	}
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if(localName.equals("code"))
		{
			mRespObj.code = mBuf.toString().trim();
			// Clearing mBuf after every stored value keeps one element's text from prefixing the
			// next.
			mBuf.setLength(0);
		}
		else if(localName.equals("msg"))
		{
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("id"))
		{
			mNewsPaper.recentFocusId = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("title"))
		{
			mNewsPaper.recentFocus = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("type"))
		{
			mNewsPaper.type  = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("sample"))
		{
			mRespObj.dataList.add(mNewsPaper);
			mBuf.setLength(0);
		}
	}
}
