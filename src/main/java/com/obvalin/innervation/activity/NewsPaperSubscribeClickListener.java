/*
 * Subscribe button handler that disables the button, creates a CheckBindManager for the current
 * activity, attaches a NewsPaperDialogListener that shares the manager and starts checkBind.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ViewUtils;

final class NewsPaperSubscribeClickListener implements View.OnClickListener {
	final NewsPaperDetailsActivity newsPaperDetailsActivity;

	NewsPaperSubscribeClickListener(NewsPaperDetailsActivity activity) {
		super();
		newsPaperDetailsActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		ViewUtils.setEnabled(newsPaperDetailsActivity.subscribeButton, false);
		CheckBindManager bindManager = new CheckBindManager(newsPaperDetailsActivity.currentActivity);
		// The listener is set before checkBind is called, so the manager has a receiver for the
		// outcome.
		bindManager.setListener(new NewsPaperDialogListener(this, bindManager));
		bindManager.checkBind();
	}
}
