/*
 * Job list entry whose numeric fields arrive as strings. Static helpers turn a distance in
 * kilometres and a salary range into display text, and the instance wrappers apply those helpers
 * to the object's own fields.
 */
package com.obvalin.innervation.model;

import android.text.TextUtils;

public class HotJobObject {
    public String jobId;
    public String jobName;
    public String type; //0 表示普通职位。1表示实习
    public String isTop; //0表示是没有置顶。1表示有置顶
    public String isTutor; //0表示没有导师。1表示有导师
    public String maxSalary;
    public String minSalary;
    public String distance; // 职位的位置和当前定位的位置的距离 单位是千米
    public String pubTime;
    public String entId;
    public String entName;
    public String entContactAddress;

    /**
     * Empty input gives empty text. Values below 1 become whole metres; larger values become
     * kilometres cut to two decimals. For example, 0.5 gives 500米, 3.14159 gives 3.14千米 and 12
     * gives 12.0千米. Non-numeric input throws NumberFormatException.
     */
    public static String getFormatDistance(String realDistance) {
        String distance = "";
        if (TextUtils.isEmpty(realDistance)) {
            return distance;
        }
        float a = Float.parseFloat(realDistance);
        if (a < 1) {
            distance = ((int) (a * 1000)) + "米";
        } else {
            distance = ((int) (a * 100)) / 100f + "千米";
        }
        return distance;
    }

    /**
     * Empty and "0" both count as unset. With only min set the result is "3000 以上元/月", with only
     * max set it is the "以下" form, with neither set it is 面谈, and with both set it is like
     * "5000-8000 元/月". The third branch runs only when both values are unset.
     */
    public static String getFormatSalary(String maxSalary, String minSalary) {
        if ((TextUtils.isEmpty(maxSalary) || "0".equals(maxSalary)) && !TextUtils.isEmpty(minSalary) && !"0".equals(minSalary)) {
            return minSalary + " 以上元/月";
        } else if (!TextUtils.isEmpty(maxSalary) && !"0".equals(maxSalary) && (TextUtils.isEmpty(minSalary) || "0".equals(minSalary))) {
            return maxSalary + " 以下元/月";
        } else if (TextUtils.isEmpty(maxSalary) || "0".equals(maxSalary) || TextUtils.isEmpty(minSalary) || "0".equals(minSalary)) {
            return "面谈";
        } else {
            return minSalary + "-" + maxSalary + " 元/月";
        }
    }

    public String getFormatDistance() {
        return getFormatDistance(this.distance);
    }

    public String getSalary() {
        return getFormatSalary(maxSalary, minSalary);
    }

}
