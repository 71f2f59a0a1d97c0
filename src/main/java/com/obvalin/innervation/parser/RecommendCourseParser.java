/*
 * SAX handler that builds the recommended course list in its own public mCourses list instead of
 * mRespObj.dataList. A videotrainextensioninfos element creates the list and each
 * videotrainextensioninfo starts a RecommendCourse. Closing field tags fill that course, and its
 * closing tag adds the finished course. mCourses is null when the reply has no
 * videotrainextensioninfos element.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.RecommendCourse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class RecommendCourseParser extends BaseParser {

	private RecommendCourse mCourse;
	public List<RecommendCourse> mCourses;

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
		} else if (localName.equals("id")) {
			mCourse.id = mBuf.toString().trim();
		} else if (localName.equals("name")) {
			mCourse.name = mBuf.toString().trim();
		} else if (localName.equals("pichorizontal")) {
			mCourse.pichorizontal = mBuf.toString().trim();
		} else if (localName.equals("description")) {
			mCourse.description = mBuf.toString().trim();
		} else if (localName.equals("picvertical")) {
			mCourse.picvertical = mBuf.toString().trim();
		} else if (localName.equals("videotrainextensioninfo")) {
			// This adds the current mCourse reference, so each item relies on startElement
			// creating a new object.
			mCourses.add(mCourse);
		}
		mBuf.setLength(0);

	}

	/**
	 * Start tags do not clear the buffer; endElement clears it after each closing tag, and trim
	 * removes whitespace left between tags.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("videotrainextensioninfos")) {
			mCourses = new ArrayList<RecommendCourse>();
		} else if (localName.equals("videotrainextensioninfo")) {
			mCourse = new RecommendCourse();
		}
	}

}
