/*
 * SAX handler that reads resume-completeness fields into one ResumePerfect and puts it on the
 * response list when body closes. startElement creates the list at body. endElement stores the
 * trimmed text of code and msg on the response, and the text of the four completeness tags on the
 * ResumePerfect.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResumePerfect;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * @Description: 简历完善度解析类
 * 
 */
public class ResumePerfectParser extends BaseParser {
	/**
	 * Created once with the parser rather than once per body, so every body close adds this same
	 * instance.
	 */
	ResumePerfect resumePerfect = new ResumePerfect();

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("isexists")) {
			resumePerfect.isexists = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("isperfect")) {
			resumePerfect.isperfect = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("jobtarget")) {
			resumePerfect.jobtarget = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("updatetime")) {
			resumePerfect.updatetime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("body")) {
			mRespObj.dataList.add(resumePerfect);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		// Creates the list that the body end tag appends to, so a body start must come before the
		// body end.
		if(localName.equals("body")){
        	mRespObj.dataList = new ArrayList<ResponseData>();
        }
	}
}
