/*
 * Opens the job whose id arrived through CampusJobDetailActivity's JavaScript interface in a new
 * CampusJobDetailActivity, then finishes the current one.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

final class JsJobOpenTask implements Runnable {

	final CampusJobDetailActivity.JavaScriptInterface holder;
	private final String id;

	JsJobOpenTask(CampusJobDetailActivity.JavaScriptInterface h, String id) {
		this.holder = h;
		this.id = id;
	}

	@Override
	public void run() {
		Intent i = new Intent(holder.activity.currentActivity,
				CampusJobDetailActivity.class).putExtra(
				"id", id);
		holder.activity.startActivity(i);
		holder.activity.currentActivity.finish();
	}

}
