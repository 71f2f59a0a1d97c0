/*
 * Parses an interest report from SAX events into CharpterInterest objects. startElement creates
 * the current chapter, dimension group or pending "f" value. endElement fills them from the text
 * in mBuf and links each into its parent. The parser keeps the current chapter, group and value,
 * plus a stack of dimension flags, between calls. Where an "e" or "f" value goes depends on
 * whether the chapter has dimensionLists. The report start tag must come first, because it creates
 * the dataList that charpter end tags append to.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.TitleValueEntity;
import com.obvalin.innervation.session.AppConstants;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * A charpter holds either a flat value list (dataValueList) or, when it declares dimensionLength, a
 * list of dimension groups (dimensionLists). A "d" data element also gathers titled dimensions into
 * titleValueList.
 */
public class EvaluateResultInterestParser extends  BaseParser{

	public String mReportType;
	public String mUserId;
	public String mExamType;
	public String mExamDate;
	public String mContent;
	
	private CharpterInterest mCharpter;
	private DimensionListInterest mDimensionList;
	private DataValueInterest mDataValue;
	/**
	 * A stack with one entry per open tag whose name contains "dimension". true means the tag had
	 * a non-empty title. Because endElement pops the top entry, each end tag is judged by its own
	 * start tag even when groups nest.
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
			// Only untitled tags opened a DimensionListInterest, so only they append one. Titled
			// tags already recorded their title and value at the start tag.
			boolean titled = mDimensionTitled.remove(mDimensionTitled.size() - 1);
			if(!titled && mCharpter.dimensionLists!=null) {
				// Runs for every untitled dimension end tag while the charpter has
				// dimensionLists.
				mCharpter.dimensionLists.add(mDimensionList);
			}
		} else if(localName.equals("value")){
			// Completes the "f" value created at its data start tag. Example: a charpter with
			// dimensionLength="3", an untitled dimension, then data f containing value 7, adds a
			// value with type "f" and text "7" to that group. The group joins dimensionLists when
			// the dimension closes. Without dimensionLength, the same value goes to the chapter's
			// flat dataValueList.
			mDataValue.value = mBuf.toString().trim();
			if(mCharpter.dimensionLists==null) {
				if(mCharpter.dataValueList == null) {
					mCharpter.dataValueList = new ArrayList<DataValueInterest>();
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
			mCharpter = new CharpterInterest();
			mCharpter.id = attributes.getValue("id");
			String dimenLen = attributes.getValue("dimensionLength");
			if(!TextUtils.isEmpty(dimenLen)) {
				mCharpter.charpterDimenLen = dimenLen;
				// dimensionLists exists only when dimensionLength is non-empty, and its presence
				// decides where "e" and "f" values go.
				mCharpter.dimensionLists = new ArrayList<DimensionListInterest>();
			}
		} else if(localName.equals("data")){
			String dataType = attributes.getValue("dataType");
			// "a" and "b" entries always go to the flat dataValueList, even in a chapter that has
			// dimensionLists.
			if("a".equals(dataType) || "b".equals(dataType)) {
				if(mCharpter.dataValueList == null) {
					mCharpter.dataValueList = new ArrayList<DataValueInterest>();
				}
				mCharpter.dataValueList.add(new DataValueInterest(dataType, attributes.getValue("value")));
			} else if("d".equals(dataType)){
				// Opens the title/value holder that later titled dimension tags fill. A titled
				// dimension must follow a "d" data element in the same chapter, because data is
				// only set here.
				mCharpter.data = new DataInterest();
				mCharpter.data.titleValueList = new ArrayList<TitleValueEntity>();
				mCharpter.data.dataType = dataType;
				mCharpter.data.dataDimenLen = attributes.getValue("dimensionLength");
			} else if("e".equals(dataType)){
				// Like "f", an "e" entry goes to the flat list when the chapter has no
				// dimensionLists, otherwise to the group that is currently open.
				if(mCharpter.dimensionLists==null) {
					if(mCharpter.dataValueList == null) {
						mCharpter.dataValueList = new ArrayList<DataValueInterest>();
					}
					DataValueInterest dv = new DataValueInterest(dataType, attributes.getValue("value"));
					mCharpter.dataValueList.add(dv);
				} else {
					DataValueInterest dv = new DataValueInterest(dataType, attributes.getValue("value"));
					mDimensionList.dataValueList.add(dv);
				}
				
			} else if("f".equals(dataType)){
				// Only the type is known here. The text comes from the value end tag, which also
				// decides where the entry is stored.
				mDataValue = new DataValueInterest();
				mDataValue.dataType = dataType;
			} 
		} else if(localName.indexOf("dimension") !=-1) {
			String title = attributes.getValue("title");
			// Pushed for every dimension tag, titled or not, so that the pop in endElement stays
			// paired with this start tag.
			mDimensionTitled.add(!TextUtils.isEmpty(title));
			if(!TextUtils.isEmpty(title)) {
				if(mCharpter.data.titleValueList!=null){
					// A missing or non-numeric value attribute makes parseFloat throw. A value
					// attribute of "2.5" is stored as 2.5f next to its title.
					float value = Float.parseFloat(attributes.getValue("value"));
					mCharpter.data.titleValueList.add(new TitleValueEntity(title,value));
				}
			}
			if(TextUtils.isEmpty(title)) {
				// Each untitled dimension starts a fresh group. Later "e" and "f" entries go into
				// it until its end tag adds it to dimensionLists.
				mDimensionList = new DimensionListInterest();
				mDimensionList.dataValueList = new ArrayList<DataValueInterest>();
			}
		}
	}

	public class CharpterInterest extends ResponseData{ 	
		public String id;
		public String charpterDimenLen;
		public DataInterest data;
		public ArrayList<DataValueInterest> dataValueList;
		public ArrayList<DimensionListInterest> dimensionLists;
	}
	
	public class DataInterest {		
		public String dataType;
		public String dataDimenLen;
		public ArrayList<TitleValueEntity> titleValueList;// array<title,value>
	}
	
	public class DimensionListInterest {
		public ArrayList<DataValueInterest> dataValueList;
	}
	

	
	public  class DataValueInterest {
		public DataValueInterest() {
		}

		public DataValueInterest(String dataType, String value) {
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
