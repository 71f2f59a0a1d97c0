/*
 * Process-wide mutable settings and counters held in public static fields, which other classes
 * read and write directly.
 */
package com.obvalin.innervation.session;

import android.os.Environment;

public final class AppConstants {
	
	public static boolean debugMode = false;
	public static boolean testMode = false;
	
	public static boolean tutorRequested = true;
	
	/**
	 * Empty until set elsewhere; InviteCountThread sends it as the userid parameter.
	 */
	public static String currentUserId = "";
	public static String userIdKey = "userId";
	public static String autoLoginKey = "user_auto_login";
	public static String signKey = "obvalin";
	
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";
	
	/**
	 * Computed once at class load from the external storage path.
	 */
	public static String imageDirectory = Environment.getExternalStorageDirectory().getPath() + "/innervationjob/images/";
	
	public static int selectedIndex = 0;
	
	public static String sysMsgCount = "0";
	
	public static String mentionCountKey = "mentionme_num";
	
	public static int replyCount = 0;
	
	public static int applyCount = 0;
	
	public static boolean netEnabled = true;

}
