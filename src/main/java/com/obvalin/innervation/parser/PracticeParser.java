/*
 * Builds Practice records from a SAX-parsed XML list. startElement opens mRespObj.dataList on
 * "schoolpractices" and starts a new Practice on each "schoolpractice". endElement copies each
 * closed child element's trimmed text from mBuf into that record, rewrites dates from
 * dash-separated to dot-separated form, and appends the record when its schoolpractice closes.
 * Code and msg go to mRespObj wherever they appear.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.model.ResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class PracticeParser extends BaseParser{

	private Practice practice;
	
	public PracticeParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("schoolpractices")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("schoolpractice")) {
			practice = new Practice();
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
			practice.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("etype")) {
			practice.etype = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("name")) {
			practice.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("position")) {
			practice.position = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("begintime")) {
			// The raw text is stored first, so if it fails to parse, the field keeps that text
			// unchanged.
			practice.begintime = mBuf.toString().trim();

			// Empty text skips the conversion and leaves the field as an empty string.
			if (!"".equals(practice.begintime)) {
				// 时间格式化
				try {
					// Reformats year-month-day from dashes to dots. SimpleDateFormat is lenient by
					// default, so an out-of-range month or day rolls over into a later date
					// instead of failing.
					practice.begintime = new SimpleDateFormat("yyyy.MM.dd")
							.format(new SimpleDateFormat("yyyy-MM-dd")
									.parse(practice.begintime)).toString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		} 
		else if (localName.equals("endtime")) {
			practice.endtime = mBuf.toString().trim();

			if (!"".equals(practice.endtime)) {
				// 时间格式化
				try {
					// Same conversion and fallback as begintime: unparseable text stays as read.
					practice.endtime = new SimpleDateFormat("yyyy.MM.dd")
							.format(new SimpleDateFormat("yyyy-MM-dd")
									.parse(practice.endtime)).toString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		} 
		else if (localName.equals("content")) {
			practice.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("path")) {
			practice.path = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("thumbnailpath")) {
			practice.thumbnailpath = mBuf.toString().trim();
			mBuf.setLength(0);
		}
		else if (localName.equals("author")) {
			practice.author = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("schoolpractice")) {
			// Requires an enclosing schoolpractices element so that dataList exists; the record is
			// added only once all its fields are read.
			mRespObj.dataList.add(practice);
			mBuf.setLength(0);
		}
	}
}
