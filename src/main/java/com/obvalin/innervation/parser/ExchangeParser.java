/*
 * Collects consumption records from SAX events into mRespObj.dataList. The comsumptions start tag
 * opens the list. Each comsumption start creates an ExchangeInfo, whose child tags fill in its
 * fields. The comsumption end tag appends the record. The ingotnum text is kept separately in a
 * public field.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ExchangeInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ExchangeParser  extends BaseParser {
	
	public String ingotnum;
	private ExchangeInfo mExcInfo;


	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("ingotnum")){
			// Stored apart from the records, because it is not part of any comsumption.
			ingotnum = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("id")){
			// Writes to the current record, so id and the other record fields must sit inside a
			// comsumption element.
			mExcInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("createtime")){
			mExcInfo.createTime = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("prizecode")){
			mExcInfo.prizeCode = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("prizename")){
			mExcInfo.prizeName = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("ingot")){
			mExcInfo.ingot = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("comsumption")){
			// The record is appended only when its end tag arrives, after all its fields have been
			// read.
			mRespObj.dataList.add(mExcInfo);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("comsumptions")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		}  else if(localName.equals("comsumption")){
			mExcInfo = new ExchangeInfo();
		} 			
	}

}
