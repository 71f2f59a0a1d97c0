/*
 * Builds one PrizeDetail from a SAX-parsed reply. "body" creates the detail and a fresh dataList,
 * "ingotprizes" creates its prize list, and each "ingotprize" creates a Prize that is added to
 * that list at once. endElement fills the current Prize, or the detail's invite code, from mBuf
 * text, and adds the detail to dataList when body closes.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.Prize;
import com.obvalin.innervation.model.PrizeDetail;
import com.obvalin.innervation.model.ResponseData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class PrizeDetailParser extends BaseParser {

	private PrizeDetail prizeDetail;

	private Prize prize;

	public PrizeDetailParser() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("body")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
			prizeDetail = new PrizeDetail();
		} else if (localName.equals("ingotprizes")) {
			prizeDetail.list = new ArrayList<Prize>();
		} else if (localName.equals("ingotprize")) {
			prize = new Prize();
			// The Prize is added when it starts rather than when it ends, so later child elements
			// fill the object already in the list.
			prizeDetail.list.add(prize);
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
		} else if (localName.equals("invitecode")) {
			prizeDetail.invitecode = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("prizecode")) {
			prize.prizecode = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("prizename")) {
			prize.prizename = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("ingot")) {
			prize.ingot = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("exchangestate")) {
			prize.exchangestate = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("body")) {
			// dataList ends up with one entry per body element.
			mRespObj.dataList.add(prizeDetail);
			mBuf.setLength(0);
		} 
	}
}
