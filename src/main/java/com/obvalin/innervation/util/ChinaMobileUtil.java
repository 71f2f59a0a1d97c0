/*
 * Checks that the whole phone string is 11 digits and starts with one of the listed prefixes; a
 * null input throws.
 */
package com.obvalin.innervation.util;

/**
 * 中国移动手机号码的判断 (号段同 EditBasicInfoPhoneWatcher)
 */
public final class ChinaMobileUtil {

    public static boolean isChinaMobile(String phone) {
        return phone.matches("^((13[4-9])|(147)|(15[0-2,7-9])|(18[2-4,7-8]))\\d{8}$");
    }
}
