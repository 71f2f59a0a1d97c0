/*
 * Builds a list of ObtainInfoVo records from a SAX-parsed XML reply. startElement opens
 * mRespObj.dataList on "stats" and starts a fresh record on each "stat". endElement copies each
 * closed element's trimmed text from mBuf into the current record or the response header, then
 * clears mBuf. Every code/name tag pair (industry, major, region, enterprise type) writes to the
 * same two fields, uuid and professionName, so one record holds whichever pair its stat carried.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ObtainInfoVo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ObtainParse extends BaseParser {
	private ObtainInfoVo mObtainInfoVo;

	/**
	 * Set when "head" starts and cleared when it ends, so a code or msg element outside the header
	 * is dropped instead of overwriting mRespObj.code or msg.
	 */
	private boolean mIsHead = false;

	public ObtainParse() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("stats")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("stat")) {
			mObtainInfoVo = new ObtainInfoVo();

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

		else if (localName.equals("industrycode")) {
			mObtainInfoVo.uuid= mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("majorname")) {
			mObtainInfoVo.professionName =mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("majorcode")) {
			mObtainInfoVo.uuid=mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("regionname")) {
			mObtainInfoVo.professionName=mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("enttype")) {
			mObtainInfoVo.uuid=mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("enttypename")) {
			mObtainInfoVo.professionName=mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("regioncode")) {
			mObtainInfoVo.uuid=mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("industryname")) {
			mObtainInfoVo.professionName=mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("percent")) {
			// Integer.parseInt accepts only plain integer text: "85" yields 85, while empty text
			// or "85%" throws NumberFormatException.
			mObtainInfoVo.percentage = Integer.parseInt(mBuf.toString().trim());
			mBuf.setLength(0);
		} else if (localName.equals("stat")) {
			// The record joins the list only when its stat closes, and this needs an enclosing
			// stats element so that dataList exists.
			mRespObj.dataList.add(mObtainInfoVo);
			mBuf.setLength(0);
		} else if (localName.equals("head")) {
			mIsHead = false;
		}
	}
}
