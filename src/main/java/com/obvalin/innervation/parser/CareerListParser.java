/*
 * SAX handler that turns a "dynamics" XML reply into a list of UserCareerInfo entries in
 * mRespObj.dataList. startElement opens the list on "dynamics" and a fresh entity on each
 * "dynamic". endElement copies each field's trimmed text from mBuf and appends the entity when
 * "dynamic" closes. Field elements must therefore come inside a "dynamic" after "dynamics" has
 * opened, since both objects are used without null checks.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.UserCareerInfo;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 职场资讯解析类
 */
public class CareerListParser extends BaseParser {

	/**
	 * 评论数
	 */
	private String count = "";
	/**
	 * 职场资讯实体
	 */
	private UserCareerInfo mUserCareerInfo;

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		if (localName.equals("dynamics")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("dynamic")) {
			mUserCareerInfo = new UserCareerInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			mUserCareerInfo.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("title")) {
			mUserCareerInfo.title = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("type")) {
			// The "type" text is dropped; only the buffer is cleared so it does not leak into the
			// next value.
			mBuf.setLength(0);
		} else if (localName.equals("createtime")) {
			mUserCareerInfo.time = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("content")) {
			mUserCareerInfo.content = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			// count is held in a field instead of on the entity and is not reset between entries.
			// A "dynamic" without its own "count" element therefore gets the value left by the
			// previous one, or "" for the first.
			count = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("dynamic")) {
			mUserCareerInfo.count = count;
			mRespObj.dataList.add(mUserCareerInfo);
			mBuf.setLength(0);
		}
	}

}
