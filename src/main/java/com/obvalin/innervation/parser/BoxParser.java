/*
 * SAX handler for an XML reply that carries a result code and message plus the box fields id,
 * hasbox, win, prize and prizename.
 */
package com.obvalin.innervation.parser;

import org.xml.sax.Attributes;

public class BoxParser extends BaseParser {

	public String mId;
	public String mHasBox;
	public String mWin;
	public String mPrize;
	public String mPrizeName;
	public BoxParser() {
		
	}
	
	/**
	 * Opening tags are ignored; every field is set when its closing tag is reached.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {		
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		
		// Each recognised closing tag copies the trimmed buffered text into its field and clears
		// the buffer. Text from unrecognised tags stays in mBuf and becomes a prefix of the next
		// recognised value.
		if (localName.equals("code")) {
			
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			
			mId = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("hasbox")) {
			
			mHasBox = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("win")) {
			
			mWin = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("prize")) {
			
			mPrize = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("prizename")) {
			
			mPrizeName = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	} 
}
