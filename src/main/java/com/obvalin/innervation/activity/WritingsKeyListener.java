/*
 * Intercepts the back key in the comment dialog. It saves the typed text into commentText,
 * dismisses the dialog and consumes the key; any other key returns false for default handling.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class WritingsKeyListener implements DialogInterface.OnKeyListener {
	final WritingsActivity activity;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.activity.commentText = this.activity.commentEditText.getText()
					.toString();
			this.activity.commentDialog.dismiss();
			result = true;
		}
		return result;
	}

	WritingsKeyListener(WritingsActivity paramWritingsActivity) {
		this.activity = paramWritingsActivity;
	}
}
