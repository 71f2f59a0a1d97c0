/*
 * Reads system-message replies, covering both a sysmsgs list and a single sysmsgdetail. Either
 * form fills NotificationInfo entries in mRespObj.dataList. endElement stores trimmed mBuf text
 * into the current entry and appends the entry when sysmsg or sysmsgdetail closes. A num or count
 * value is held in num, stamped onto each entry as it closes, and exposed through getNum.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.NotificationInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class NotificationParser extends BaseParser{

	private NotificationInfo mNotificationInfo ;
	/**
	 * Shared by the num and count tags. Each entry receives whichever of them was read last before
	 * the entry closed, or null if neither was.
	 */
	private String num;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs)
	{
		if(localName.equals("sysmsgs"))
		{
			mRespObj.dataList = new ArrayList<ResponseData>();
		}
		else if(localName.equals("sysmsg"))
		{
			mNotificationInfo = new NotificationInfo();
		}
		else if(localName.equals("sysmsgdetail"))
		{
			// A detail reply has no wrapping list, so the list and the entry are created together,
			// giving a one-entry dataList.
			mRespObj.dataList = new ArrayList<ResponseData>();
			mNotificationInfo = new NotificationInfo();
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
			mNotificationInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("content"))
		{
			mNotificationInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("linktext"))
		{
			mNotificationInfo.linktext = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("audittime"))
		{
			mNotificationInfo.auditTime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("systime"))
		{
			mNotificationInfo.sysTime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("linkaddress"))
		{
			mNotificationInfo.linkaddress = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("num"))
		{
			num = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("linktype"))
		{
			mNotificationInfo.linktype = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("isreaded"))
		{
			mNotificationInfo.isRead = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("msgtypecode"))
		{
			mNotificationInfo.msgtypecode = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("summary"))
		{
			mNotificationInfo.summary = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if(localName.equals("msgtypedesc"))
		{
			mNotificationInfo.msgtypedesc = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if( localName.equals("sysmsg") || localName.equals("sysmsgdetail")) 
		{
			mNotificationInfo.num = num;
			mRespObj.dataList.add(mNotificationInfo);
			mBuf.setLength(0);
		}
		else if(localName.equals("count")){
			num = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
	
	/**
	 * Returns the last num or count read, so after parsing it reflects the final one in the reply.
	 */
	public String getNum() {
		return num;
	}
}
