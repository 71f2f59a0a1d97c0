/*
 * Reads a response's code, msg and isexists texts from SAX events. isexists is exposed through
 * getIsexists. The body start tag opens an empty dataList, and this parser adds no items to it.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FamilyCommentParser extends BaseParser{

	/**
	 * Starts as "", so getIsexists returns "" until an isexists element has been read.
	 */
	private String isexists="";
	
	@Override
	public void endElement(String uri, String localName, String name) {
		if(localName.equals("code")){
			mRespObj.code=mBuf.toString().trim();
    		mBuf.setLength(0);
		}else if(localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
    		mBuf.setLength(0);
		}else if(localName.equals("isexists")){
			isexists=mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if(localName.equals("body")){
			mRespObj.dataList = new ArrayList<ResponseData>();
		}
		
	}
	
	public String getIsexists(){
		return isexists;
	}
}
