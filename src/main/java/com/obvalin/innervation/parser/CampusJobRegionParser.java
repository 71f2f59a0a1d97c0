/*
 * SAX handler that reads campus talks or job fairs into one CampusJob group, with no splitting by
 * day. The group is created and added to the result when the container tag opens. Each item is
 * created and appended when its own tag opens, so endElement only fills fields of the latest item.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CampusJobRegionParser extends BaseParser {

	private CampusJob campusJob;
	private String count = "0";
	private CampusJobItem campusJobItem;
	
	public CampusJobRegionParser() {
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {		
		if (localName.equals("campustalks") || localName.equals("jobfairs")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
			campusJob = new CampusJob();
			// count is copied when the container opens, so it holds "0" on the first parse, or the
			// value left by an earlier parse with this handler. A count tag read later updates the
			// field but not this group.
			campusJob.count = count;
			campusJob.list = new ArrayList<CampusJobItem>();
			mRespObj.dataList.add(campusJob);
		} else if (localName.equals("campustalk") || localName.equals("jobfair")) {
			campusJobItem = new CampusJobItem();
			campusJob.list.add(campusJobItem);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void endElement(String uri, String localName, String name) {
		
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			count = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			campusJobItem.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			campusJobItem.title = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("starttime")) {
			
			// The start time is stored as received, with no reformatting.
			campusJobItem.time = mBuf.toString().trim();
			
			mBuf.setLength(0);
		} else if (localName.equals("cityname")) {
			campusJobItem.city = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("universityname")) {
			campusJobItem.university = mBuf.toString().trim();
			mBuf.setLength(0);
		}
	} 
}
