/*
 * Maps an enterprise detail XML response onto one CompanyInfo: each field element's trimmed text
 * is copied into the matching property, and the object is added to the result list when entdetail
 * closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CompanyInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 企业对象解析
 */
public class CompanyParser extends BaseParser {
	
	private CompanyInfo mCompanyInfo;

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			// Field elements assume entdetail has already opened, because mCompanyInfo is null
			// before that.
			mCompanyInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			mCompanyInfo.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("enttype")) {
			mCompanyInfo.enttype = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("entscale")) {
			mCompanyInfo.entscale = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("entindustry")) {
			mCompanyInfo.entindustry = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("locationdetail")) {
			mCompanyInfo.locationdetail = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("descrption")) {
			mCompanyInfo.descrption = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if ("descriptionurl".equals(localName)) {
			mCompanyInfo.descriptionurl = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if("issub".equals(localName)) {
			mCompanyInfo.issub = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("entdetail")) {
			// The object is appended only at the close, so a response whose entdetail never closes
			// yields an empty list.
			mRespObj.dataList.add(mCompanyInfo);
			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Each entdetail start replaces both the list and the object, so if several appear only
		// the last one remains in dataList.
		if (localName.equals("entdetail")) {
			mRespObj.dataList = new ArrayList<>();
			mCompanyInfo = new CompanyInfo();
			mBuf.setLength(0);
		}

	}
}
