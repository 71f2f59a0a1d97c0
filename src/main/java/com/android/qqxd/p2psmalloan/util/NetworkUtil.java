/*
 * Reports whether the device has a connected active network.
 */
package com.android.qqxd.p2psmalloan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 作用：网络状态
 */
public final class NetworkUtil {

	// 是否有可用的网络连接
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, and the result is false.
		return info != null && info.isConnected();
	}
}
