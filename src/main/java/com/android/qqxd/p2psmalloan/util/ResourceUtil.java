package com.android.qqxd.p2psmalloan.util;

import android.content.Context;

/**
 * 作用：按名称取资源ID（模块的布局、控件、图片都按名称在运行时查找）
 */
public final class ResourceUtil {

	/**
	 * @param type	资源类型，如 "layout"、"id"、"drawable"
	 * @param name	资源名称
	 * @return	资源ID，找不到时为0
	 */
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResId(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}
}
