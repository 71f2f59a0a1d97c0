/*
 * Turns a SAX-parsed XML plan reply into PlanInfoVo records in mRespObj.dataList. It handles two
 * shapes. In the first, a "skills" list holds "skill" elements, and each one fills a record from
 * its child elements. In the second, a single "int32" element's text becomes the userCounts of one
 * record. startElement creates the list and records; endElement copies each closed element's
 * trimmed text from mBuf into the current record or the header and clears mBuf. Code and msg are
 * kept only inside "head".
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.PlanInfoVo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class PlanPaser extends BaseParser {
	private PlanInfoVo mPlanInfoVo;

	private boolean mIsHead = false;

	public PlanPaser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("skills")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("int32")) {
			mPlanInfoVo = new PlanInfoVo();
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("skill")) {
			mPlanInfoVo = new PlanInfoVo();

		} else if (localName.equals("head")) {
			mIsHead = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			if (mIsHead)
				mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			if (mIsHead)
				mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		}

		else if (localName.equals("id")) {
			if (mBuf.toString().trim() != null)
				mPlanInfoVo.uuid = Integer.parseInt(mBuf.toString().trim());
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			// count, target and skilltypecode are read but discarded; clearing mBuf means the next
			// element read starts from an empty buffer.
			mBuf.setLength(0);
		}else if (localName.equals("int32")) {
			// userCounts keeps the text exactly as given, for example "17".
			mPlanInfoVo.userCounts=mBuf.toString().trim();
			mRespObj.dataList.add(mPlanInfoVo);
			mBuf.setLength(0);
		}else if (localName.equals("type")) {
			mPlanInfoVo.type=mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("iscompleted")) {
			mPlanInfoVo.iscompleted=mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("typename")) {
			mPlanInfoVo.typename=mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("target")) {
			mBuf.setLength(0);
		}
		else if (localName.equals("targetname")) {
		mPlanInfoVo.targetname=mBuf.toString().trim();
		mBuf.setLength(0);
		}else if (localName.equals("skilltypecode")) {
		mBuf.setLength(0);
	}else if (localName.equals("skilltypename")) {
		mPlanInfoVo.skilltypename=mBuf.toString().trim();
		mBuf.setLength(0);
	}else if (localName.equals("skillname")) {
		mPlanInfoVo.skillname=mBuf.toString().trim();
		mBuf.setLength(0);
	}else if (localName.equals("remark")) {
		mPlanInfoVo.remarks=mBuf.toString().trim();
		mBuf.setLength(0);
	}else if (localName.equals("skill")) {
			// A skill is appended only when it closes, after all of its child fields have been
			// set.
			mRespObj.dataList.add(mPlanInfoVo);
			mBuf.setLength(0);
		}

		else if (localName.equals("head")) {
			mIsHead = false;
		}
	}
}
