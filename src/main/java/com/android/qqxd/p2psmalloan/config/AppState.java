package com.android.qqxd.p2psmalloan.config;

/**
 * 
 * 
 * 描述：APP状态信息
 */
public final class AppState {
	// 当前用户账号
	public static String userAccount = "";
	
	// 网络类型
	public static int networkType = 0;
	
	// 版本号
	public static int versionCode = 0;
	
	// 屏幕宽度
	public static float screenWidth = 480;

	// 屏幕高度
	public static float screenHeight = 800;
	
	/**
	 * These are public mutable statics, so every reader sees the last value written, starting from
	 * these defaults.
	 */
	public static int retryCount = 10;
	
	// 图片宽高比
	public static double scaleRatio = 3.2d;
	
	public static final String[] preferenceKeys = { 
		"APP_OPEN_TIME"//app开启时间
	}; // 获取prefernence key
}
