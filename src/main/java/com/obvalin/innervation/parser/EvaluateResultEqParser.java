/*
 * Turns a report response, fed as SAX events, into CharpterEq objects collected in
 * mRespObj.dataList. The report start tag stores its attributes and opens the list. Each charpter
 * start begins a new chapter with an empty dataValueList. Non-"f" data elements are complete from
 * their attributes and are appended in document order. An "f" data element creates dataValue,
 * whose text is filled in by the later value end tag. The charpter end tag adds the finished
 * chapter to the list.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.session.AppConstants;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class EvaluateResultEqParser extends  BaseParser{
	
	public String mReportType;
	public String mUserId;
	public String mExamType;
	public String mExamDate;
	public String mContent;
	
	private CharpterEq mCharpter;
	/**
	 * Holds the newest non-"f" entry. That entry is already in the chapter's list, so reusing this
	 * field for the next one loses nothing.
	 */
	private DataValueEq mDataValueEq;
	
	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("int64")){
			// Any int64 element overwrites the shared AppConstants.currentUserId with its trimmed
			// text.
			AppConstants.currentUserId=mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("userid")){
			mBuf.setLength(0);
		} else if(localName.equals("type")){
			mBuf.setLength(0);
		}else if(localName.equals("content")){
			mContent = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("endvalue1")){
			mBuf.setLength(0);
		}else if(localName.equals("endvalue2")){
			mBuf.setLength(0);
		}else if(localName.equals("endvalue3")){
			mCharpter.endValue3 = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if(localName.equals("charpter")){
			mRespObj.dataList.add(mCharpter);
			mBuf.setLength(0);
		}else if(localName.equals("value")){
			// Fills the dataValue created by the chapter's "f" data start tag, so a value element
			// only has a target after such a tag.
			mCharpter.dataValue.value = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals("report")) {
			mReportType = attributes.getValue("reportType");
			mUserId = attributes.getValue("userId");
			mExamType = attributes.getValue("examType");
			mExamDate = attributes.getValue("examDate");
			
			mRespObj.dataList = new ArrayList<ResponseData>();
		}  else if(localName.equals("charpter")){
			mCharpter = new CharpterEq();
			// A new list per chapter, so entries never carry over from the previous charpter.
			mCharpter.dataValueList = new ArrayList<DataValueEq>();
			
			mCharpter.id = attributes.getValue("id");
		} else if(localName.equals("data")){
			String dataType = attributes.getValue("dataType");
			// A dataType that is absent (null) also takes this branch and is stored as a null
			// type. The else-if below is reached only for "f".
			if(!"f".equals(dataType)){
				mDataValueEq = new DataValueEq();
				mDataValueEq.dataType = dataType;
				mDataValueEq.value= attributes.getValue("value");
				mCharpter.dataValueList.add(mDataValueEq);
			}else if("f".equals(dataType)){
				mCharpter.dataValue = new DataValueEq();
				mCharpter.dataValue.dataType = dataType;
			} 
		}
	}
	
	public class CharpterEq extends ResponseData{
		public String id;
		public String endValue3;
		public DataValueEq dataValue;
		public ArrayList<DataValueEq> dataValueList;
		
	}
	
	public  class DataValueEq {
		public DataValueEq() {
		}

		public DataValueEq(String dataType, String value) {
			this.dataType = dataType;
			this.value = value;
		}

		public String dataType;
		public String value;

		public String getDataType() {
			return dataType;
		}

		public String getValue() {
			return value;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}
	
	
	
	

}
