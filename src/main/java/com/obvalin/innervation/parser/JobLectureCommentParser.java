/*
 * Reads a comment-list XML reply into JobLectureComment entries. count and systime are kept in
 * fields as they close, and every <comment> started afterwards gets their current values copied
 * in. Other tags fill the current comment, which is appended to dataList at </comment>. getCount
 * exposes the last count read.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.JobLectureComment;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class JobLectureCommentParser extends BaseParser {

	private JobLectureComment comment;
	
	/**
	 * Last count text seen. It persists across comments and is shared with getCount.
	 */
	private String count;
	
	/**
	 * Last systime text seen. It is copied into each later comment the same way as count.
	 */
	private String systime;

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("code")) {
			this.mRespObj.code = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			this.mRespObj.msg = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			count = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("systime")) {
			systime = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			comment.id = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("userid")) {
			comment.userid = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("username")) {
			comment.username = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("headimage")) {
			comment.headimage = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("commenttime")) {
			comment.commenttime = this.mBuf.toString().trim();
			mBuf.setLength(0);
		}  else if (localName.equals("content")) {
			comment.content = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("praise")) {
				// The <praise> tag's text is stored as praisetimes.
				comment.praisetimes = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("replayid")) {
			comment.replayid = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("replaycontent")) {
			comment.replaycontent = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("replayuserid")) {
			comment.replayuserid = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("replayusername")) {
			comment.replayusername = this.mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("comment")) {
			// Appended on close, in document order. dataList must have been created by an earlier
			// <comments> start.
			mRespObj.dataList.add(comment);
			mBuf.setLength(0);
		}
	}
	
	/**
	 * Returns null if no <count> has been parsed yet, and otherwise the raw trimmed text.
	 */
	public String getCount(){
		return count;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("comments")) {
			// Recreated at each <comments>, so a later list start discards comments collected
			// before it.
			this.mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("comment")) {
			comment = new JobLectureComment();
			// Values are copied at the start tag, so count and systime reach only comments that
			// start after those tags have closed. Earlier comments keep null.
			comment.count = count;
			comment.systime = systime;
		}
	}

}
