/*
 * Intercepts only the Back key in the comment dialog: it saves the typed text to activity.content,
 * dismisses the dialog and consumes the event; other keys return false and pass through.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ReadCommentDialogKeyListener implements DialogInterface.OnKeyListener {
	final ReadCommentActivity activity;
	
	ReadCommentDialogKeyListener(ReadCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handled = true;
			activity.content = activity.contentEdit.getText().toString();
			activity.commentDialog.dismiss();
		}
		
		return handled;
	}
}
