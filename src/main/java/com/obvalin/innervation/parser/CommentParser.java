/*
 * Parses a comment-list XML response into CommentInfo objects, each marked hot or latest by the
 * flag given to the constructor. startElement opens the list and a new comment. endElement fills
 * that comment from trimmed element text and appends it when comment closes, while the total from
 * count is kept for getCount.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CommentInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CommentParser extends BaseParser {
	
	private CommentInfo mCommentInfo;
	
	private Boolean  isHotComment = false;  //true表示热点评论，false表示最新评论
	
	private int count = 0;
	
	public CommentParser(boolean isHotCommen){
		isHotComment = isHotCommen;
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
			String strTemp = mBuf.toString().trim();
			if(!"".equals(strTemp)){
				// Non-numeric count text makes Integer.valueOf throw NumberFormatException. Empty
				// text keeps the previous value, which starts at 0.
				count = Integer.valueOf(strTemp);
			}
			mBuf.setLength(0);
		} else if (localName.equals("id")) {//评论 id
			mCommentInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("userid")) {
			mCommentInfo.userid = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("username")) {
			mCommentInfo.username = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("headimage")) {
			mCommentInfo.headimage = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("commenttime")) {
			mCommentInfo.commenttime = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("content")) {
			mCommentInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("praise")) {
			String strTemp = mBuf.toString().trim();
			// Set to 0 first, so an empty praise element still yields 0, while text such as 12 is
			// parsed to 12.
			mCommentInfo.praisetimes = 0;	
			if(!"".equals(strTemp)){
				mCommentInfo.praisetimes = Integer.valueOf(strTemp);
			}
			mBuf.setLength(0);
		} else if (localName.equals("comment")) {
			mRespObj.dataList.add(mCommentInfo);
			mBuf.setLength(0);
		}
	}
	
	public int getCount() {
		return count;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("comments")) {
			mRespObj.dataList = new ArrayList<>();//评论
		} else if (localName.equals("comment")) {
			mCommentInfo = new CommentInfo();
			mCommentInfo.isHotComment = isHotComment;
		}
	}

}
