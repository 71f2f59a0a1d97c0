/*
 * Gathers unrelated static helpers: date and time formatting, string checks, list deduplication
 * and sorting, and lookups of package, channel and device data through the Android framework. Most
 * package and device lookups return an empty string instead of throwing when the data is missing
 * or the lookup fails.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.obvalin.innervation.model.Industry;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateUtil {

	// 生成ImageSpan文本
	public static SpannableString createImageSpan(Context context, int drawableId, String text) {
		// The "[image]" marker is prepended and also passed as the target string, so the helper
		// receives text whose placeholder sits at the very start.
		text = "[image]" + text;
		Drawable drawable = context.getResources().getDrawable(drawableId);
		// Bounds are set to the drawable's intrinsic size, because a drawable whose bounds are
		// never set has zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		String targetString = "[image]";
		return BitmapUtils.createImageSpanText(drawable, text, targetString);
	}

	public static String getChannelCode(Context ctext) {

		try {
			PackageManager pm = ctext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(ctext.getPackageName(), PackageManager.GET_META_DATA);
			Object channel = appInfo.metaData.get("UMENG_CHANNEL");
			if (channel != null) {
				String code = channel.toString();
				int len = 2;// 渠道号长度
				// Left-pads the channel with zeros to two characters, so "5" becomes "05". A value
				// already two or more characters long gives a zero or negative count and is
				// returned unchanged.
				int nNum = len - code.length();

				for (int i = 0; i < nNum; i++) {
					code = "" + "0" + code + "";
				}

				return code;
			}

			return "";
		} catch (Exception e) {
		}

		return "";
	}

	public static String formatCurrentTime(String format) {
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
		return df.format(new Date());
	}

	public static String formatTimestamp(String format, long timestamp) {
		CharSequence timeString = DateFormat.format(format, timestamp);
		return timeString.toString();
	}

	public static List removeDuplicates(List list) {
		// A LinkedHashSet drops duplicates by equals while keeping first-seen order. The list is
		// then refilled in place, so callers holding it see the change: [b, a, b] becomes [b, a].
		HashSet h = new LinkedHashSet();
		h.addAll(list);
		list.clear();
		list.addAll(h);// 注意不能直接是list=h，要不然原引用指向的地址就变化了,再使用原引用将指向h的引用,这个要搞清楚
		return list;
	}

	/**
	 * 按行业代码排序（原列表内排序）
	 */
	public static void sort(List<Industry> industries) {
		// Sorts in place by the natural string order of industryCode, so "10" comes before "9".
		Collections.sort(industries, new IndustryCodeComparator());
	}

	private static final class IndustryCodeComparator implements Comparator<Industry> {
		@Override
		public int compare(Industry lhs, Industry rhs) {
			return lhs.industryCode.compareTo(rhs.industryCode);
		}
	}

	/**
	 * 检查apk是否安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		if (packageName == null || packageName.trim().length() == 0) {
			return false;
		}
		PackageInfo info = null;
		try {
			// An unknown package throws NameNotFoundException, which leaves info null and makes
			// the result false.
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info != null;
	}

	public static String getApkPath(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			String path = appInfo.sourceDir;

			return path != null ? path.toString() : "";
		} catch (Exception ex) {
		}

		return "";
	}

	/** 获取imei或imsi号 */
	public static String getDeviceInfo(Context context, String keyType) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String keyValue;
		if ("imei".equals(keyType)) {
			keyValue = tm.getDeviceId();
		} else if ("imsi".equals(keyType)) {
			keyValue = tm.getSubscriberId();
		} else {
			keyValue = "";
		}

		// Null or empty values from the telephony manager, and any keyType other than "imei" or
		// "imsi", all yield an empty string.
		if (TextUtils.isEmpty(keyValue)) {
			return "";
		}

		return keyValue;
	}

	public static boolean isNumeric(String str) {
		if (str == null) {
			return false;
		}

		// The whole string must be ASCII digits, so "" and "-1" give false while "007" gives true.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			// Only the first character changes: "abc" gives "Abc", and a first character with no
			// upper-case form stays as it is.
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public static String getVersionCode(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The integer version code is returned as text, so 12 becomes "12".
			return packageInfo.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 验证邮箱
	 */
	public static boolean isEmail(String strEmail) {
		// Accepts a local part of letters, digits, "_", "-" or ".", then "@", then dotted domain
		// labels or a bracketed numeric prefix, and ends with 2 to 4 letters or 1 to 3 digits.
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 获取本地设备的mac地址
	 */
	public static String getMacAddress(Context context) {

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();

		if (info == null || info.getMacAddress() == null) {
			return "";
		}

		return info.getMacAddress();
	}

}
