package com.obvalin.innervation.util;

import android.view.View;

/**
 * 基本工具类
 * 
 */
public final class ViewUtils {
	/**
	 * 设置view的可点击性，内部会在对象非空的情况下设置
	 * @param view 对象
	 * @param clickable 可点击
	 */
	public static void setClickable(View view, boolean clickable) {
		if (view != null) {
			view.setClickable(clickable);
		}
	}

	/**
	 * @see ViewUtils#isActivityAlive
	 * @param activity activity
	 * @return 是否销毁
	 */
	public static boolean isActivityDead(android.support.v4.app.FragmentActivity activity) {
		return !isActivityAlive(activity);
	}
	/**
	 * 判断activity对象是否存活
	 * @param activity 对象
	 * @return 是否存活
	 */
	public static boolean isActivityAlive(android.support.v4.app.FragmentActivity activity) {
		return activity != null && !activity.isFinishing();
	}
	/**
	 * 设置view是否可用
	 * @param view view
	 * @param enabled enabled
	 */
	public static void setEnabled(View view, boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
		}
	}
}
