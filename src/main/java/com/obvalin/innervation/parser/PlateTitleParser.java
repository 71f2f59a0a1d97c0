/*
 * Reads a title reply from SAX events. endElement stores code and msg in mRespObj and the title
 * element's trimmed text in the public title field, clearing mBuf after each; startElement does
 * nothing.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class PlateTitleParser extends BaseParser{

	public PlateTitleParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}

	/**
	 * Stays null until a title element closes.
	 */
	public String title;
	
	@Override
	public void endElement(String uri, String localName, String qName) {
			if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("title")) {
			title = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
}
