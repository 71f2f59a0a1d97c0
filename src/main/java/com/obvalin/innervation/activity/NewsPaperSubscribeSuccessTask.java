/*
 * Runs on the details activity's handler after a successful subscribe. It toasts a success message
 * and switches the screen to its subscribed state. It then sets RESULT_OK with the item's position
 * as the "position" extra, dismisses progress and closes the dialog if one was passed.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class NewsPaperSubscribeSuccessTask implements Runnable {
	final NewsPaperSubscribeTask subscribeTask;
	private final DialogInterface dialog;

	NewsPaperSubscribeSuccessTask(NewsPaperSubscribeTask task, DialogInterface dialogInterface) {
		super();
		subscribeTask = task;
		dialog = dialogInterface;
	}

	@Override
	public final void run() {
		Toast.makeText(subscribeTask.newsPaperDetailsActivity.currentActivity, "订阅成功！", Toast.LENGTH_SHORT).show();
		subscribeTask.newsPaperDetailsActivity.showSubscribed();
		Intent intent = new Intent();
		intent.putExtra("position", subscribeTask.newsPaperDetailsActivity.position);
		subscribeTask.newsPaperDetailsActivity.setResult(Activity.RESULT_OK, intent);
		subscribeTask.newsPaperDetailsActivity.dismissProgress();
		// The dialog may be null, so the dismiss is guarded.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
