/*
 * Reads a job-option XML reply into one JobOption. A <joboption> start creates both dataList and
 * the option. Its child tags set the applied, usefulness count, collected and praised values as
 * raw text, and </joboption> adds the option to the list.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.JobOption;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class JobOptionParser extends BaseParser {

	private JobOption mJobOption;
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			this.mRespObj.code = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			this.mRespObj.msg = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("applied")) {
			mJobOption.isApply = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("usefulnum")) {
			// The usefulnum text is stored as assessNum.
			mJobOption.assessNum = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("collected")) {
			mJobOption.isCollect = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("praised")) {
			mJobOption.praised = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("joboption")) {
			// The option is added only when its element closes, so a reply without </joboption>
			// leaves dataList empty.
			this.mRespObj.dataList.add(mJobOption);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (localName.equals("joboption")) {
			// Each <joboption> start replaces dataList, so when several appear only the last
			// option remains.
			this.mRespObj.dataList = new ArrayList<ResponseData>();
			mJobOption = new JobOption();
		}
	}

}
