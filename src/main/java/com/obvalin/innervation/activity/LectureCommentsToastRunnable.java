/*
 * Runnable that shows the stored message as a short toast on the given BaseActivity when run, so
 * it can be posted to a handler.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class LectureCommentsToastRunnable implements Runnable {
	private final BaseActivity context;
	private final String message;
	
	LectureCommentsToastRunnable(final BaseActivity context, final String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
