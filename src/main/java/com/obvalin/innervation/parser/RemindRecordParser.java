/*
 * Parses the remind-list response into campus talk entries grouped by day, and builds the matching
 * request. parseData reads the total and walks campusTalkList, turning each entry into a
 * CampusJobItem. parserTime splits each startTime into a day label and an HH:mm time. Consecutive
 * entries that share a day label go into the same CampusJob, so the result is a list of day groups
 * in the order the server sent them. MyRequestBody carries the paging range and the current user
 * id.
 */
package com.obvalin.innervation.parser;

import android.text.TextUtils;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemindRecordParser extends BasicParser<RemindRecordParser.MyResponseBody> {

    public RemindRecordParser(JSONObject json) {
        super(json);
    }

    /**
     * Returns {day label, time}. The day label is year-month-day without zero padding, followed by
     * 周 and the Chinese weekday character; the time is the zero-padded hour and minute. If the
     * string does not match yyyy-MM-dd HH:mm:ss, the exception is printed and both slots stay
     * null.
     */
    private String[] parserTime(String strDate) {
        String[] re = new String[2];
        try {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = ft.parse(strDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            // DAY_OF_WEEK runs from SUNDAY to SATURDAY; each of the seven cases maps to its own
            // character, and the initial value stands only if none matches.
            int i = calendar.get(Calendar.DAY_OF_WEEK);
            String _w = "一";
            switch (i) {
                case Calendar.SUNDAY:
                    _w = "日";
                    break;
                case Calendar.MONDAY:
                    _w = "一";
                    break;
                case Calendar.TUESDAY:
                    _w = "二";
                    break;
                case Calendar.WEDNESDAY:
                    _w = "三";
                    break;
                case Calendar.THURSDAY:
                    _w = "四";
                    break;
                case Calendar.FRIDAY:
                    _w = "五";
                    break;
                case Calendar.SATURDAY:
                    _w = "六";
                    break;
            }
            StringBuffer timeStr = new StringBuffer();
            // Calendar.MONTH counts from 0, hence the +1; month and day are appended as plain
            // ints, so month 3 prints as 3, not 03.
            timeStr.append(calendar.get(Calendar.YEAR)).append("-")
                    .append((calendar.get(Calendar.MONTH) + 1)).append("-")
                    .append(calendar.get(Calendar.DATE)).append(" 周").append(_w);// 日期

            String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
            // Pads single digits: hour 9 becomes 09, and with minute 5 the time reads 09:05.
            if (hour.length() == 1) {
                hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
            }
            String minine = "" + calendar.get(Calendar.MINUTE);
            if (minine.length() == 1) {
                minine = "0" + calendar.get(Calendar.MINUTE);
            }
            re[0] = timeStr.toString();
            re[1] = (hour + ":" + minine);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return re;
    }

    @Override
    public MyResponseBody parseData(String data) {
        // Empty or null input returns null, and so does a body without a non-null data object; an
        // exception thrown partway returns whatever was built up to that point.
        if (!TextUtils.isEmpty(data)) {
            MyResponseBody responseBody = null;
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("data") && !json.isNull("data")) {
                    JSONObject json1 = json.getJSONObject("data");
                    responseBody = new MyResponseBody();
                    if (json1.has("total") && !json1.isNull("total")) {
                        responseBody.total = json1.getInt("total");
                    }
                    if (json1.has("campusTalkList") && !json1.isNull("campusTalkList")) {
                        JSONArray array = json1.getJSONArray("campusTalkList");
                        responseBody.data = new ArrayList<CampusJob>();
                        // Current day group. A new group starts only when an entry's day label
                        // differs from the previous group's, so entries on the same day but
                        // separated by another day form separate groups: days A, A, B, A give
                        // three groups holding 2, 1 and 1 items.
                        CampusJob list = null;
                        for (int i = 0, length = array.length(); i < length; i++) {
                            JSONObject item = array.getJSONObject(i);
                            CampusJobItem entity = new CampusJobItem();
                            if (item.has("campusTalkId") && !item.isNull("campusTalkId")) {
                                entity.id = item.getString("campusTalkId");
                            }
                            if (item.has("campusTalkName") && !item.isNull("campusTalkName")) {
                                entity.title = item.getString("campusTalkName");
                            }
                            if (item.has("startTime") && !item.isNull("startTime")) {
                                String[] time = parserTime(item.getString("startTime"));
                                entity.time = time[1];
                                // A group whose label is null (from a failed time parse) never
                                // takes in later entries, so each entry that follows it starts its
                                // own group.
                                if (list == null || TextUtils.isEmpty(list.holdTime)
                                        || !list.holdTime.equals(time[0])) {
                                    list = new CampusJob();
                                    list.holdTime = time[0];
                                    list.list = new ArrayList<CampusJobItem>();
                                    responseBody.data.add(list);
                                }
                            }
                            if (item.has("cityName") && !item.isNull("cityName")) {
                                entity.city = item.getString("cityName");
                            }
                            if (item.has("universityName") && !item.isNull("universityName")) {
                                entity.university = item.getString("universityName");
                            }
                            if (item.has("state") && !item.isNull("state")) {
                                entity.state = item.getString("state");
                            }
                            // Entries without a startTime join the current group; if no group
                            // exists yet, they are dropped.
                            if (list != null && list.list != null) {
                                list.list.add(entity);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseBody;
        }
        return null;
    }

    /**
     * total is the server's count and data holds the day groups; data stays null when
     * campusTalkList is absent.
     */
    public final static class MyResponseBody extends ResponseBody {
        public int total;
        public List<CampusJob> data;
    }

    public final static class MyRequestBody extends RequestBody {
        public Parameter parameter = new Parameter();

        public class Parameter {
            public String userId;

            public String beginIndex;

            public String endIndex;
        }

        /**
         * Every request of this type gets the same endpoint path, interface version and test flag.
         */
        public MyRequestBody() {
            servReqInfo = new RequestBody.ServReqInfo();
            servReqInfo.method = "/campusTalk/remindList";
            servReqInfo.intVer = "v1.0.0";
            servReqInfo.testFlag = "true";
        }

        /**
         * Converts the index range to strings and reads the user id when called, so AppConstants
         * must hold the current id before this runs.
         */
        public final MyRequestBody setParameter(int start, int end) {

            parameter.beginIndex = String.valueOf(start);
            parameter.endIndex = String.valueOf(end);
            parameter.userId = AppConstants.currentUserId;
            return this;
        }

    }

}
