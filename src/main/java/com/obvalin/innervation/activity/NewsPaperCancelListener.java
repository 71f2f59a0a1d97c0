/*
 * Dialog cancel handler for NewsPaperDetailsActivity that dismisses the dialog and enables the
 * subscribe button again, undoing the disable done when the subscribe click began.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.util.ViewUtils;

final class NewsPaperCancelListener implements DialogInterface.OnClickListener {
	final NewsPaperDetailsActivity newsPaperDetailsActivity;

	NewsPaperCancelListener(NewsPaperDetailsActivity activity) {
		super();
		newsPaperDetailsActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ViewUtils.setEnabled(newsPaperDetailsActivity.subscribeButton, true);
	}
}
