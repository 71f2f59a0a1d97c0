/*
 * Holds one message from a followed company, with ARTICLE ("1") and JOB ("2") as the type codes
 * alongside the jobMsg and entArticleMsg fields. getCreateTime turns the stored timestamp into a
 * short label relative to today's date.
 */
package com.obvalin.innervation.model;

import com.obvalin.innervation.util.DateUtil;

import java.util.ArrayList;

public class FollowEnterprise {

    public static String ARTICLE = "1";
    public static String JOB = "2";

    public String entId;
    public String name;
    public String logo;
    public String createTime;
    public String messageType;
    public Job jobMsg;
    public Article entArticleMsg;

    /**
     * Job and Article are inner classes, not static ones, so creating either one needs an
     * enclosing FollowEnterprise instance.
     */
    public class Job {
        public String jobId;
        public String entName;
        public String name;
        public String publishDate;
        public String endDate;
        public String industryCode;
        public String regionCode;
        public String minSalary;
        public String maxSalary;
        public String desc;
    }

    public class Article {
        public String articleId;
        public String title;
        public String desc;
        public String msgType;//1=文本,2=图文混编（300字）'
        public ArrayList<String> imgs;
    }

    /**
     * Expects createTime as a dash-separated date and a time, separated by one space. It compares
     * year, then month and day, with today. For createTime 2016-05-26 10:03:56 it returns 10:03:56
     * on that same day, 05-26 later that year, and 2016-05-26 in any other year.
     */
    public String getCreateTime() {
        String currentDate = DateUtil.formatCurrentTime("yyyy-MM-dd");
        String[] dates = currentDate.split("-");
        try {// 2016-5-26 10:03:56
            String[] times = createTime.split(" ");
            String[] createDates = times[0].split("-");
            if (dates[0].equals(createDates[0])) {// the same year
                if (dates[1].equals(createDates[1]) && dates[2].equals(createDates[2])) {// today
                    return times[1];
                } else {
                    return new StringBuilder(createDates[1]).append("-").append(createDates[2]).toString();
                }
            } else {
                return times[0];
            }
        } catch (Exception e) {
            // Any exception while splitting, such as a missing time part on today's date, falls
            // back to the date part alone.
            return createTime.split(" ")[0];
        }

    }

}
