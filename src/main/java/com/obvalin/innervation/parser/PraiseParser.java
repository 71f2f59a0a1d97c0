/*
 * Collects a praise reply from SAX events. endElement stores code and msg in mRespObj, and stores
 * the trimmed text of int32 and string elements in private fields read through the getters,
 * clearing mBuf each time.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class PraiseParser extends BaseParser{

	public PraiseParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}

	public String getInt32() {
		return int32;
	}

	public String getString() {
		return string;
	}

	/**
	 * Holds the last int32 element's text; a later int32 overwrites it, and it stays null if none
	 * appears.
	 */
	private String int32;
	
	private String string;
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("int32")) {
			int32 = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("string")) {
			string = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
}
