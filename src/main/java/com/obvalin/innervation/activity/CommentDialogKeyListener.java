/*
 * Closes the comment dialog on the back key and consumes that key; any other key returns false so
 * the dialog handles it normally.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CommentDialogKeyListener implements DialogInterface.OnKeyListener {
	final ArticleDetailActivity activity;
	
	CommentDialogKeyListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.commentDialog.dismiss();
			return true;
		}
		return false;
	}
}
