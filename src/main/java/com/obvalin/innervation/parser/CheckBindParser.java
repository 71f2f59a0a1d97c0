/*
 * SAX handler for a binding-check reply: endElement copies the trimmed text of known elements into
 * private fields that the getters expose after parsing, then clears mBuf. The "int64" value is
 * also written to the static AppConstants.currentUserId, so parsing changes global state that
 * other code reads.
 */
package com.obvalin.innervation.parser;

import android.content.Context;

import com.obvalin.innervation.session.AppConstants;

import org.xml.sax.Attributes;

public class CheckBindParser extends BaseParser {
	private Context mContext;
	private int mCommentCount = 0;
	private String mValue = "";
	private String mIsBind;
	private String mNumberType;
	private String mPhone;

	public CheckBindParser(Context context) {
		mContext = context;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
		} else if (localName.equals("int64")) {
			// Each "int64" element overwrites the shared user id, so the last one in the reply
			// wins.
			AppConstants.currentUserId = mBuf.toString().trim();
		} else if (localName.equals("phone")) {
			mPhone = mBuf.toString().trim();
		} else if (localName.equals("numbertype")) {
			mNumberType = mBuf.toString().trim();
		} else if (localName.equals("isphoneaccount")) {
			mIsBind = mBuf.toString().trim();
		} else if (localName.equals("issugg") || localName.equals("passport") || localName.equals("ticks")
				|| localName.equals("isexist") || localName.equals("firstaccess") || localName.equals("isend")) {
			// Six different elements all write mValue, so getString returns whichever of them
			// closed last.
			mValue = mBuf.toString().trim();
		} else if (localName.equals("int32")) {
			String str = mBuf.toString().trim();
			if (str != null && !"".equals(str)) {
				// An empty "int32" keeps the previous count, which starts at 0. Non-numeric text
				// makes Integer.valueOf throw NumberFormatException.
				mCommentCount = Integer.valueOf(str);
			}
		} else {
			// other elements discard their text
			mBuf.setLength(0);
			return;
		}
		// The buffer is cleared after every element, so no text carries over into the next handled
		// value.
		mBuf.setLength(0);
	}

	public String getString() {
		return mValue;
	}

	public int getmCommentCount() {
		return mCommentCount;
	}

	public String getmIsBind() {
		return mIsBind;
	}

	public String getmNumberType() {
		return mNumberType;
	}

	public String getmPhone() {
		return mPhone;
	}

}
