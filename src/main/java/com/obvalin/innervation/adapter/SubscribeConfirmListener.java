/*
 * When a subscription is confirmed, shows the activity's loading display, runs SubscribeRunnable
 * on a new thread with the given product code, and closes the dialog at once.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;

final class SubscribeConfirmListener implements DialogInterface.OnClickListener {

	final NewsPaperAdapter adapter;
	private final int position;

	SubscribeConfirmListener(NewsPaperAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		adapter.activity.showLoading();
		new Thread(new SubscribeRunnable(this, position, dialog)).start();
		dialog.dismiss();
	}
}
