/*
 * SAX handler that keeps the reply's code and msg in mRespObj, and the trimmed text of the "int32"
 * and "string" elements for the two getters.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class ClickHotAppInfoParser extends BaseParser {

	private String int32;
	
	private String string;

	public ClickHotAppInfoParser() {
		
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("int32")) {
			// The value is kept as text, so callers convert it themselves if they need a number.
			int32 = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("string")) {
			string = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		
	}

	public String getInt32() {
		return int32;
	}

	
	public String getString() {
		return string;
	}
}
