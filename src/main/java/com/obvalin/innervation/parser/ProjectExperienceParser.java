/*
 * Builds ProjectExperience records from a SAX-parsed XML list. "projects" opens mRespObj.dataList
 * and each "project" starts a record. endElement maps projectname, projectduty and projectdesc
 * onto name, position and content, rewrites dates from dashes to dots, and appends the record when
 * its project closes. Code and msg go to mRespObj, and mBuf is cleared after every handled
 * element.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.ProjectExperience;
import com.obvalin.innervation.model.ResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class ProjectExperienceParser extends BaseParser{
	private ProjectExperience projectExperience;
	
	public ProjectExperienceParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("projects")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("project")) {
			projectExperience = new ProjectExperience();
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
			projectExperience.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("projectname")) {
			projectExperience.name = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("projectduty")) {
			projectExperience.position = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("projectdesc")) {
			projectExperience.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("begintime")) {
			// Stored raw first, so a date that cannot be parsed stays as read.
			projectExperience.begintime = mBuf.toString().trim();

			if (!"".equals(projectExperience.begintime)) {
				// 时间格式化
				try {
					// Lenient parsing by default means an out-of-range month or day rolls over
					// instead of throwing.
					projectExperience.begintime = new SimpleDateFormat("yyyy.MM.dd")
							.format(new SimpleDateFormat("yyyy-MM-dd")
									.parse(projectExperience.begintime)).toString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		} 
		else if (localName.equals("endtime")) {
			projectExperience.endtime = mBuf.toString().trim();

			// Empty text skips reformatting and leaves an empty string.
			if (!"".equals(projectExperience.endtime)) {
				// 时间格式化
				try {
					projectExperience.endtime = new SimpleDateFormat("yyyy.MM.dd")
							.format(new SimpleDateFormat("yyyy-MM-dd")
									.parse(projectExperience.endtime)).toString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			mBuf.setLength(0);
		} 
		else if (localName.equals("author")) {
			projectExperience.author = mBuf.toString().trim();
			mBuf.setLength(0);
		} 
		else if (localName.equals("project")) {
			// Appended only on close; this needs an enclosing projects element so that dataList
			// exists.
			mRespObj.dataList.add(projectExperience);
			mBuf.setLength(0);
		}
	}
}
