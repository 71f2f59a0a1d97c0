package com.android.qqxd.p2psmalloan.config;

import android.os.Environment;

import java.io.File;

/**
 * 描述：系统存储路径
 */
public final class StoragePaths {

	// SD卡根目录
	public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	// APP应用文件夹
	public static final String appRoot      = externalRoot + File.separator + "p2pSmallLoan" + File.separator;

	// 数据目录
	public static final String dataDir      = appRoot + "data" + File.separator;

	// 相机目录
	public static final String cameraDir    = appRoot + "camera" + File.separator;

	// 音频目录
	public static final String audioDir     = appRoot + "audio" + File.separator;

	// 缓存目录
	public static final String cacheDir     = appRoot + "cache" + File.separator;

}
