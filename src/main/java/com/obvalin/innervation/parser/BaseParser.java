/*
 * Shared SAX handler for the XML parsers. startDocument resets the text buffer and the
 * ResponseObject, and characters appends each text chunk, so subclasses can read and clear mBuf in
 * endElement.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseObject;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base Parser
 * 
 */
public class BaseParser extends DefaultHandler {
	
	public ResponseObject mRespObj = new ResponseObject();
	public StringBuffer mBuf;
	
	@Override
	public void startDocument()
	{
		this.mBuf = new StringBuffer();
		mRespObj = new ResponseObject();
	}
	
	@Override
	public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2)
	{
		// SAX may deliver one element's text in several chunks, so chunks are appended rather than
		// assigned. mBuf exists only after startDocument has run.
		this.mBuf.append(paramArrayOfChar, paramInt1, paramInt2);
	}
	
	public ResponseObject getRespObject(){
		return mRespObj;
	}
}
