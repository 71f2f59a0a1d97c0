/*
 * Dialog confirm handler that calls NewsPaperDetailsActivity.subscribe with the dialog and then
 * dismisses the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class NewsPaperConfirmListener implements DialogInterface.OnClickListener {
	final NewsPaperDetailsActivity newsPaperDetailsActivity;

	NewsPaperConfirmListener(NewsPaperDetailsActivity activity) {
		super();
		newsPaperDetailsActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NewsPaperDetailsActivity.subscribe(newsPaperDetailsActivity, dialog);
		dialog.dismiss();
	}
}
