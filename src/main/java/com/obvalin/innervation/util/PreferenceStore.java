/*
 * Wraps one SharedPreferences file, "sp_info" by default, with typed getters and setters. The save
 * and remove methods each take a fresh editor and apply it asynchronously. saveTheme,
 * clearSearchResultIds and saveRecordLogout instead commit synchronously and return whether the
 * write succeeded. The push flags and the phone number always read "sp_info", whatever name this
 * instance was opened on.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvalin.innervation.session.AppConstants;

/**
 * SharedPreferences 工具类
 */
public final class PreferenceStore {
	SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Context context;

	public PreferenceStore(Context context, String name) {
		this.context = context;
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Each save and remove call replaces this editor with a new one from prefs.
		editor = prefs.edit();
	}

	public PreferenceStore(Context context) {
		this(context, "sp_info");
	}
	
	public final void saveString(String k, String v) {
		editor = prefs.edit();
		editor.putString(k, v);
		editor.apply();
	}

	public final void saveInt(String k, int v) {
		editor = prefs.edit();
		editor.putInt(k, v);
		editor.apply();
	}

	public final void saveBoolean(String k, boolean v) {
		editor = prefs.edit();
		editor.putBoolean(k, v);
		editor.apply();
	}

	/**
	 * A missing key reads as 0 here and as null in getString.
	 */
	public final int getInt(String k) {
		return prefs.getInt(k, 0);
	}
	
	public final String getString(String k) {
		return prefs.getString(k, null);
	}

	public final boolean getBooleanDefaultTrue(String k) {
		return prefs.getBoolean(k, true);
	}

	public final boolean getBooleanDefaultFalse(String k) {
		return prefs.getBoolean(k, false);
	}

	public final void remove(String k) {
		editor = prefs.edit();
		editor.remove(k);
		editor.apply();
	}

	public final boolean saveTheme(int code) {
		return prefs.edit().putInt("key_theme", code).commit();
	}

	public final int getTheme() {
		// With no current user id, the stored theme is ignored and 2 is returned. 2 is also the
		// default when no theme is saved.
		if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
			return prefs.getInt("key_theme", 2);
		}
		return 2;
	}

	public final boolean isMessagePushEnabled() {
		// Reads "sp_info" even when prefs points at another file. A missing flag counts as
		// enabled.
		SharedPreferences pref = context.getSharedPreferences("sp_info", Context.MODE_PRIVATE);
		return pref.getBoolean("key_message_push", true);
	}

	public final boolean isMentionPushEnabled() {
		SharedPreferences pref = context.getSharedPreferences("sp_info", Context.MODE_PRIVATE);
		return pref.getBoolean("key_mention_me_push", true);
	}

	public final boolean clearSearchResultIds() {
		// Clears by storing an empty string, not by removing the key.
		return prefs.edit().putString("key_search_result_ids", "").commit();
	}

	public final boolean saveRecordLogout(String recordLogout) {
		return prefs.edit().putString("key_record_logout", recordLogout).commit();
	}

	public final String getRecordLogout() {
		return prefs.getString("key_record_logout", "");
	}

	/**
	 * Static, so it needs no instance. A missing number reads as an empty string.
	 */
	public static String getPhoneNumber(Context context) {
		return context.getSharedPreferences("sp_info", Context.MODE_PRIVATE).getString("key_phone_number", "");
	}

}
