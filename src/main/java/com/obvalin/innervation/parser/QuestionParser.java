/*
 * Builds QuestionInfo records (id and content) from a SAX-parsed XML list. "questions" opens
 * mRespObj.dataList, each "question" starts a record that is appended when it closes, and code and
 * msg go to mRespObj. mBuf is cleared after every handled element.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.QuestionInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class QuestionParser extends BaseParser{
	/**
	 * Null until the first question element starts, so id and content must appear inside a
	 * question.
	 */
	private QuestionInfo mQuestionInfo = null;
	
	public QuestionParser(){}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("questions")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("question")) {
			mQuestionInfo = new QuestionInfo();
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
		else if (localName.equals("id")) {
			mQuestionInfo.id= mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("content")) {
			mQuestionInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("question")) {
			mRespObj.dataList.add(mQuestionInfo);
			mBuf.setLength(0);
		}
	}
}
