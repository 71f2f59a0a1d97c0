/*
 * Builds report chapters from SAX events. startElement creates the chapter, dimension groups and
 * pending "f" values. endElement completes them from the text in mBuf and links each into its
 * parent. A chapter keeps its values in a flat dataValueList unless its dimensionLength attribute
 * is non-empty, in which case they go into DimensionList groups. Titled dimension tags add
 * title/value pairs to the chapter's "d" data instead. A stack of flags pairs each dimension end
 * tag with its start tag.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.TitleValueEntity;
import com.obvalin.innervation.session.AppConstants;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class EvaluateResultParser extends  BaseParser{

	public String mReportType;
	public String mUserId;
	public String mExamType;
	public String mExamDate;
	public String mContent;
	
	private Charpter mCharpter;
	private DimensionList mDimensionList;
	private DataValue mDataValue;
	/**
	 * One flag per open tag whose name contains "dimension": true when its title was non-empty.
	 * endElement pops the top entry, so nested tags are matched correctly.
	 */
	private ArrayList<Boolean> mDimensionTitled = new ArrayList<Boolean>();
	
	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
		} else if(localName.equals("int64")){
			// Any int64 element overwrites the shared AppConstants.currentUserId.
			AppConstants.currentUserId=mBuf.toString().trim();
		} else if(localName.equals("userid")){
		} else if(localName.equals("type")){
		}else if(localName.equals("content")){
			mContent = mBuf.toString().trim();
		}else if(localName.equals("charpter")){
			mRespObj.dataList.add(mCharpter);
		} else if(localName.indexOf("dimension")!=-1) {// any tag whose name contains "dimension"
			// Only untitled tags created a DimensionList, so only they add one to the chapter. A
			// titled tag has nothing to add at its end.
			boolean titled = mDimensionTitled.remove(mDimensionTitled.size() - 1);
			if(!titled && mCharpter.dimensionLists!=null) {
				// Runs for every untitled dimension end tag while the charpter has
				// dimensionLists.
				mCharpter.dimensionLists.add(mDimensionList);
			}
		} else if(localName.equals("value")){
			// Fills the "f" value opened by its data start tag. For example, with
			// dimensionLength="2" and an open untitled group, value text " 12 " becomes "12" in
			// that group. Without dimensionLength it goes to the chapter's flat list.
			mDataValue.value = mBuf.toString().trim();
			if(mCharpter.dimensionLists==null) {
				if(mCharpter.dataValueList == null) {
					mCharpter.dataValueList = new ArrayList<DataValue>();
				}
				mCharpter.dataValueList.add(mDataValue);
			} else {
				mDimensionList.dataValueList.add(mDataValue);
			}
		} else {
			// Unhandled tags clear their text from the buffer, so it does not reach the next
			// handled end tag.
			mBuf.setLength(0);
			return;
		}
		// Handled tags, including the empty userid and type branches, clear the buffer here after
		// use.
		mBuf.setLength(0);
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
		} else if(localName.equals("charpter")){
			mCharpter = new Charpter();
			mCharpter.id = attributes.getValue("id");
			String dimenLen = attributes.getValue("dimensionLength");
			if(!TextUtils.isEmpty(dimenLen)) {
				mCharpter.charpterDimenLen = dimenLen;
				// Whether this list exists decides where every later "e" and "f" value of the
				// chapter is stored.
				mCharpter.dimensionLists = new ArrayList<DimensionList>();
			}
		} else if(localName.equals("data")){
			String dataType = attributes.getValue("dataType");
			// Creates the holder that titled dimension tags fill, so a titled dimension must come
			// after a "d" data element in the same chapter.
			if("d".equals(dataType)){
				mCharpter.data = new Data();
				mCharpter.data.titleValueList = new ArrayList<TitleValueEntity>();
				mCharpter.data.dataType = dataType;
				mCharpter.data.dataDimenLen = attributes.getValue("dimensionLength");
			} else if("e".equals(dataType)){
				if(mCharpter.dimensionLists==null) {
					if(mCharpter.dataValueList == null) {
						mCharpter.dataValueList = new ArrayList<DataValue>();
					}
					DataValue dv = new DataValue(dataType, attributes.getValue("value"));
					mCharpter.dataValueList.add(dv);
				} else {
					DataValue dv = new DataValue(dataType, attributes.getValue("value"));
					mDimensionList.dataValueList.add(dv);
				}
				
			} else if("f".equals(dataType)){
				// The text is not known until the value end tag, which also chooses between the
				// flat list and the current group.
				mDataValue = new DataValue();
				mDataValue.dataType = dataType;
			} 
		} else if(localName.indexOf("dimension") !=-1) {
			String title = attributes.getValue("title");
			mDimensionTitled.add(!TextUtils.isEmpty(title));
			if(!TextUtils.isEmpty(title)) {
				if(mCharpter.data.titleValueList!=null){
					// A missing or non-numeric value attribute makes parseFloat throw. For
					// example, "3" is stored as 3.0f with its title.
					float value = Float.parseFloat(attributes.getValue("value"));
					mCharpter.data.titleValueList.add(new TitleValueEntity(title,value));
				}
			}
			if(TextUtils.isEmpty(title)) {
				// A new group for each untitled dimension. It collects "e" and "f" entries until
				// its end tag adds it to dimensionLists.
				mDimensionList = new DimensionList();
				mDimensionList.dataValueList = new ArrayList<DataValue>();
			}
		}
	}

	public class Charpter extends ResponseData{
		public String id;
		public String charpterDimenLen;
		public Data data;
		public ArrayList<DataValue> dataValueList;
		public ArrayList<DimensionList> dimensionLists;
	}
	
	public class Data {
		public String dataType;
		public String dataDimenLen;
		public ArrayList<TitleValueEntity> titleValueList;// array<title,value>
	}
	
	public class DimensionList {
		public ArrayList<DataValue> dataValueList;
	}
	

	
	public  class DataValue {
		public DataValue() {
		}

		public DataValue(String dataType, String value) {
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
