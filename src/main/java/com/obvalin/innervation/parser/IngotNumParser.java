/*
 * Reads a single number from a SAX reply. code and msg go to mRespObj, and the text of an int or
 * int32 element is kept for getNumber. The body start creates an empty dataList that nothing here
 * fills.
 */
package com.obvalin.innervation.parser;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class IngotNumParser extends BaseParser {
	
	private String number;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if(localName.equals("body")) {
			mRespObj.dataList=new ArrayList<>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if(localName.equals("code")) {
			mRespObj.code=mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("msg")) {
			mRespObj.msg=mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("int") || localName.equals("int32")) {
			number=mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
	
	/**
	 * Returns the trimmed text, or null when no int or int32 element closed.
	 */
	public String getNumber() {
		return number;
	}
}
