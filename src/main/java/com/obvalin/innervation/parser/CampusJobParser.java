/*
 * SAX handler that turns a list of campus talks or job fairs into CampusJob groups, one per run of
 * items that share a day label. startElement opens a new result list and a new item. endElement
 * fills the item and rewrites starttime into a day label and an HH:mm time. On each item's closing
 * tag, it either appends the item to the current group or starts a new group. count, mark and
 * today are copied into each group when it is created, so they must come before the items.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.model.ResponseData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xml.sax.Attributes;

public class CampusJobParser extends BaseParser {

	/**
	 * The group currently receiving items; it is replaced only when the day label changes.
	 */
	private CampusJob campusJob;
	private String count = "0";
	private String mark;
	private String today;
	private String holdTime;
	/**
	 * Starts as "", so the first item always opens a group: holdTime is either null or a non-empty
	 * label, and neither equals "".
	 */
	private String lastHoldTime = "";
	private CampusJobItem campusJobItem;
	
	public CampusJobParser() {
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {		
		// Either container tag replaces the whole result list.
		if (localName.equals("campustalks") || localName.equals("jobfairs")) {
			mRespObj.dataList = new ArrayList<ResponseData>();
		} else if (localName.equals("campustalk") || localName.equals("jobfair")) {
			campusJobItem = new CampusJobItem();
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
		} else if (localName.equals("mark")) {
			mark = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("today")) {
			today = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			campusJobItem.id = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("name")) {
			campusJobItem.title = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("starttime")) {
			
			// Expects the pattern yyyy-MM-dd HH:mm:ss. A value that fails to parse is printed and
			// leaves holdTime unchanged, so the item takes the previous item's day label and gets
			// no time.
			SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
			try {
				Date date = format.parse(mBuf.toString().trim());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				int week = calendar.get(Calendar.DAY_OF_WEEK);
				
				// DAY_OF_WEEK runs from Sunday (1) to Saturday (7), and each value maps to its
				// weekday character. The default branch keeps the initial character.
				String weekTime = "一";
				switch (week) {
				case Calendar.MONDAY:
					weekTime = "一";
					break;
				case Calendar.TUESDAY:
					weekTime = "二";
					break;
				case Calendar.WEDNESDAY:
					weekTime = "三";
					break;
				case Calendar.THURSDAY:
					weekTime = "四";
					break;
				case Calendar.FRIDAY:
					weekTime = "五";
					break;
				case Calendar.SATURDAY:
					weekTime = "六";
					break;
				case Calendar.SUNDAY:
					weekTime = "日";
					break;
				default:
					break;
				}
				// MONTH is zero-based, hence the +1, so index 2 gives 3. Month and day are not
				// zero-padded. This label alone decides grouping.
				holdTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " 周" + weekTime;
				// Hour and minute are padded to two digits, so an hour of 9 and a minute of 5 give
				// "09:05".
				String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
				if (hour.length() == 1) {
					hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
				}
				String minute = "" + calendar.get(Calendar.MINUTE);
				if (minute.length() == 1) {
					minute = "0" + calendar.get(Calendar.MINUTE);
				}
				campusJobItem.time = hour + ":" + minute;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			mBuf.setLength(0);
		} else if (localName.equals("cityname")) {
			campusJobItem.city = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("universityname")) {
			campusJobItem.university = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("campustalk") || localName.equals("jobfair")) {
			// Null-safe comparison with the previous item's label. Only consecutive items with the
			// same label share a group; a label that reappears later opens a second group.
			if (lastHoldTime == null ? holdTime != null : !lastHoldTime.equals(holdTime)) {
				campusJob =new CampusJob();
				campusJob.list = new ArrayList<CampusJobItem>();
				
				campusJob.holdTime = holdTime;
				campusJob.count = count;
				campusJob.mark = mark;
				campusJob.today = today;
				mRespObj.dataList.add(campusJob);
				lastHoldTime = holdTime;
			}
			// The item goes into whichever group is current, whether just created or carried over.
			campusJob.list.add(campusJobItem);
			mBuf.setLength(0);
		}
	} 
}
