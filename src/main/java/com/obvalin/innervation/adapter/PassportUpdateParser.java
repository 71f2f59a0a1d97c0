/*
 * Parses the XML response of a passport update into the inherited response object: it reads code
 * and msg into that object and adds one PassWordInfo to its dataList.
 */
package com.obvalin.innervation.adapter;

import com.obvalin.innervation.model.PassWordInfo;
import com.obvalin.innervation.parser.BaseParser;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class PassportUpdateParser extends BaseParser {

	private PassWordInfo passwordInfo;

	// uri表示命名空间

	// localName表示xml标签

	// qName表示带命名空间的标签

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		
		// A new list and a new PassWordInfo are created at each body start; newpassport,
		// oldpassport and updatestate are written to that object, so those tags are expected
		// inside body.
		if (localName.equals("body")) {
			mRespObj.dataList = new ArrayList<>();
			passwordInfo = new PassWordInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}

		if (localName.equals("newpassport")) {
			passwordInfo.newpassport = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("oldpassport")) {
			passwordInfo.oldpassport = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("updatestate")) {
			passwordInfo.updatestate = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("body")) {
			// The filled object is added when body closes, so one body yields one dataList entry.
			mRespObj.dataList.add(passwordInfo);
			mBuf.setLength(0);
		}
	}
}
