/*
 * Click handler that only dismisses the given PostTimeDialog, and never reports a date to its
 * callback.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	CancelClickListener(PostTimeDialog dialog) {
		this.dialog = dialog;
	}

	final PostTimeDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
