/*
 * Builds report chapters from a SAX stream of start and end events. A report start tag records its
 * attributes and opens mRespObj.dataList. Each charpter start creates a CharpterCreate with an
 * empty DataValueCreate. Data attributes and the endvalue3 and value texts fill that chapter, and
 * the charpter end tag appends it to the list. Text read from the inherited buffer mBuf is trimmed
 * and then cleared, so each element sees only its own text.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.session.AppConstants;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class EvaluateResultCreateParser extends  BaseParser{
	
	/**
	 * Taken from the report element's attributes when its start tag is seen. Each is null if that
	 * attribute is absent.
	 */
	public String mReportType;
	public String mUserId;
	public String mExamType;
	public String mExamDate;
	public String mContent;
	
	private CharpterCreate mCharpter;
	
	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("int64")){
			// Any int64 element, wherever it sits, overwrites the shared
			// AppConstants.currentUserId with its text.
			AppConstants.currentUserId=mBuf.toString().trim();
			mBuf.setLength(0);
		} else if(localName.equals("userid")){
			// Text of userid, type, endvalue1 and endvalue2 is dropped. Clearing the buffer keeps
			// it from being joined to the next stored element.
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
			
			// Chapters are appended here on their end tag, so a report start tag must come before
			// any charpter closes.
			mRespObj.dataList = new ArrayList<ResponseData>();
		}  else if(localName.equals("charpter")){
			mCharpter = new CharpterCreate();
			// dataValue is created with every chapter, so a later value end tag always has an
			// object to write into.
			mCharpter.dataValue = new DataValueCreate();
			
			mCharpter.id = attributes.getValue("id");
		} else if(localName.equals("data")){
			String dataType = attributes.getValue("dataType");
			// For "f" only the type is kept, because its text arrives later through the value end
			// tag. For "a" the value attribute itself is the content and is stored in valueA.
			if("f".equals(dataType)){
				mCharpter.dataValue.dataType = dataType;
			} else if("a".equals(dataType)){
				mCharpter.valueA = attributes.getValue("value");
			}
		} 
	}
	public class CharpterCreate extends ResponseData{
		public String id;
		public String valueA;
		public String endValue3;
		public DataValueCreate dataValue;
	}
	public  class DataValueCreate {
		public DataValueCreate() {
		}

		public DataValueCreate(String dataType, String value) {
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
