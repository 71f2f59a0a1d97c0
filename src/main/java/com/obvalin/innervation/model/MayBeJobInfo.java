/*
 * Job suggestion entry with an id, a name and a salary range held as strings; getSalary turns the
 * range into display text.
 */
package com.obvalin.innervation.model;

import android.text.TextUtils;

/**
 * 备胎 可能的好职位
 */
public class MayBeJobInfo {

    public String id;
    public String name;
    public String minsalary;
    public String maxsalary;

    /**
     * Uses the same branches as HotJobObject.getFormatSalary, with empty and "0" counting as
     * unset. For example, min 4000 with max 0 gives "4000 以上元/月", both 0 gives 面谈, and min 4000
     * with max 6000 gives "4000-6000 元/月".
     */
    public String getSalary() {
        if ((TextUtils.isEmpty(maxsalary) || "0".equals(maxsalary)) && !TextUtils.isEmpty(minsalary) && !"0".equals(minsalary)) {
            return minsalary + " 以上元/月";
        } else if (!TextUtils.isEmpty(maxsalary) && !"0".equals(maxsalary) && (TextUtils.isEmpty(minsalary) || "0".equals(minsalary))) {
            return maxsalary + " 以下元/月";
        } else if (TextUtils.isEmpty(maxsalary) || "0".equals(maxsalary) || TextUtils.isEmpty(minsalary) || "0".equals(minsalary)) {
            return "面谈";
        } else {
            return minsalary + "-" + maxsalary + " 元/月";
        }
    }

    @Override
    public String toString() {
        return "MayBeJobInfo [id=" + id + ", name=" + name + ", minsalary=" + minsalary + ", maxsalary=" + maxsalary
                + "]";
    }

}
