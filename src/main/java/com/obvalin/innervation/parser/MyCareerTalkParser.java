/*
 * Fetches a page of recommended campus talks and groups them by day for display.
 * MyRequestBody.setParameter turns the begin and end indices into strings and takes the user id
 * from AppConstants. parseData walks data.campusTalkList in order and formats each startTime with
 * parserTime. It starts a new CampusJob group whenever an item's day label differs from the
 * current group's, so items share a group only when they are consecutive and fall on the same day.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCareerTalkParser extends BasicParser<MyCareerTalkParser.MyResponseBody>
{

	public MyCareerTalkParser(JSONObject jsonServRspR)
	{
		super(jsonServRspR);
	}

	@Override
	public MyResponseBody parseData(String data)
	{
		// Returns null when data is empty, has no non-null data object, or fails to parse before
		// the body is built. Once the body exists, a later exception returns the partly filled
		// body.
		MyResponseBody myResponseBody = null;
		try {
			if(!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				if(!json.has("data") || json.isNull("data")) return myResponseBody;
				json = json.getJSONObject("data");
				myResponseBody = new MyResponseBody();
				if(json.has("total") && !json.isNull("total")) myResponseBody.total = json.getInt("total");
				// Without campusTalkList the body is returned with total set and data left null.
				if(!json.has("campusTalkList") || json.isNull("campusTalkList")) return myResponseBody;
				JSONArray array = json.getJSONArray("campusTalkList");
				myResponseBody.data = new ArrayList<CampusJob>();
				CampusJobItem item;
				JSONObject object;
				// job holds the group being filled across iterations and is replaced, never reset.
				// An item without startTime therefore joins the previous group, and it is dropped
				// if no group exists yet.
				CampusJob job = null;
				String[] time;
				for (int i = 0; i < array.length(); i++) {
					object = array.getJSONObject(i);
					item = new CampusJobItem();
					if(object.has("campusTalkId") && !object.isNull("campusTalkId")) 
						item.id = object.getString("campusTalkId");
					if(object.has("campusTalkName") && !object.isNull("campusTalkName")) 
						item.title = object.getString("campusTalkName");
					if(object.has("startTime") && !object.isNull("startTime")) {
						time = parserTime(object.getString("startTime"));
						item.time = time[1];
						// Example: items on days A, A, B give two groups, A with two items and B
						// with one. Items on days A, B, A give three groups.
						if(job == null || TextUtils.isEmpty(job.holdTime) || !job.holdTime.equals(time[0])) {
							job = new CampusJob();
							job.holdTime = time[0];
							job.list = new ArrayList<CampusJobItem>();
							myResponseBody.data.add(job);
						}
					}
					if(object.has("cityName") && !object.isNull("cityName")) item.city = object.getString("cityName");
					if(object.has("universityName") && !object.isNull("universityName")) item.university = object.getString("universityName");
					if(job != null && job.list != null) job.list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myResponseBody;
	}

	/**
	 * Returns the day label and the HH:mm time. Calendar.MONTH is zero-based, hence the +1. Month
	 * and day are not zero-padded, while hour and minute are padded to two digits, so 9 hours 5
	 * minutes becomes "09:05". If parsing fails, both entries stay null.
	 */
	private String[] parserTime(String time) {
		String[] result = new String[2];
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			String week = "一";
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
				case Calendar.SUNDAY: week = "日"; break;
				case Calendar.MONDAY: week = "一"; break;
				case Calendar.TUESDAY: week = "二"; break;
				case Calendar.WEDNESDAY: week = "三"; break;	
				case Calendar.THURSDAY: week = "四"; break;	
				case Calendar.FRIDAY: week = "五"; break;	
				case Calendar.SATURDAY: week = "六"; break;	
			}
			result[0] = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " 周" + week;
			String hour = "" + cal.get(Calendar.HOUR_OF_DAY);
			if(hour.length() == 1) hour = "0" + cal.get(Calendar.HOUR_OF_DAY);
			String minute = "" + cal.get(Calendar.MINUTE);
			if(minute.length() == 1) minute = "0" + cal.get(Calendar.MINUTE);
			result[1] = hour + ":" + minute;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static final class MyRequestBody extends RequestBody
	{
		public Parameter parameter;

		public MyRequestBody()
		{
			parameter = new Parameter();
			servReqInfo = new ServReqInfo();
			servReqInfo.method = "/campusTalk/recoList";
			servReqInfo.intVer = "v1.0.0";
			servReqInfo.testFlag = "true";
		}

		public final MyRequestBody setParameter(int begin,int end){
			parameter.beginIndex = String.valueOf(begin);
			parameter.endIndex = String.valueOf(end);
			parameter.userId = AppConstants.currentUserId;
			return this;
		}

		public class Parameter
		{
			public String userId;
			public String beginIndex;
			public String endIndex;
		}
	}

	public static final class MyResponseBody extends ResponseBody
	{
		public int total;
		public List<CampusJob> data;
	}
}
