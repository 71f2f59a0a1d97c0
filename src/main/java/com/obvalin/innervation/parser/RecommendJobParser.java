/*
 * Builds RecommendJobInfo records from SAX-parsed XML. "recommendjobs" opens dataList, and each
 * "recommendjob" starts a record. endElement copies each closed child element's trimmed text from
 * mBuf into that record, mapping id onto jobId, and appends the record when its recommendjob
 * closes. Code and msg go to mRespObj.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class RecommendJobParser extends BaseParser{
	
	public RecommendJobParser() {
	}

	private RecommendJobInfo mRecommendJobInfo;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("recommendjobs")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("recommendjob")) {
			mRecommendJobInfo = new RecommendJobInfo();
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
		}else if (localName.equals("count")) {
			// The count text is discarded; clearing mBuf means the next element read starts from
			// an empty buffer.
			mBuf.setLength(0);
		} 
		else if (localName.equals("id")) {
			mRecommendJobInfo.jobId =mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("entname")) {
			mRecommendJobInfo.entname = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("jobname")) {
			mRecommendJobInfo.jobname = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("location")) {
			mRecommendJobInfo.location = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("publishtime")) {
			mRecommendJobInfo.publishtime = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("percent")) {
			mRecommendJobInfo.percent = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("readstate")) {
			// readstate is always set to "0", whatever text the element carries.
			mRecommendJobInfo.readstate ="0";
			mBuf.setLength(0);
		}
		else if (localName.equals("workmodecode")) {
			mRecommendJobInfo.workmodecode = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("istutor")) {
			mRecommendJobInfo.istutor = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("regioncode")) {
			mRecommendJobInfo.regioncode = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("regionname")) {
			mRecommendJobInfo.regionname = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("recommendjob")) {
			// The branches can appear in any order because each tests a distinct name. The record
			// is added by reference, so a field set after this point still changes the listed
			// object until the next recommendjob start replaces it.
			mRespObj.dataList.add(mRecommendJobInfo);
			mBuf.setLength(0);
		}
		else if (localName.equals("minsalary")) {
			// Salaries are kept as text with no numeric check, so empty or non-numeric values pass
			// through unchanged.
			mRecommendJobInfo.minsalary = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("maxsalary")) {
			mRecommendJobInfo.maxsalary = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	}
}
