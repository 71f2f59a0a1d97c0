/*
 * Receives the bind-check outcome started by NewsPaperSubscribeClickListener. When unbound, it
 * enables the subscribe button again and starts binding on the same CheckBindManager. When bound,
 * it shows the subscribe dialog. Both do nothing when ActivityStack reports isUnique for the
 * details activity.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.ViewUtils;

final class NewsPaperDialogListener implements CheckBindManager.BindListener {
	final NewsPaperSubscribeClickListener clickListener;
	/**
	 * The same manager that ran checkBind, kept so onUnbound can call startBind on it.
	 */
	private final CheckBindManager bindManager;

	NewsPaperDialogListener(NewsPaperSubscribeClickListener listener, CheckBindManager bindManager) {
		super();
		clickListener = listener;
		this.bindManager = bindManager;
	}

	@Override
	public final void onUnbound() {
		if (!ActivityStack.getInstance().isUnique(clickListener.newsPaperDetailsActivity)) {
			ViewUtils.setEnabled(clickListener.newsPaperDetailsActivity.subscribeButton, true);
			bindManager.startBind();
		}
	}

	@Override
	public final void onBound() {
		if (!ActivityStack.getInstance().isUnique(clickListener.newsPaperDetailsActivity)) {
			NewsPaperDetailsActivity.showSubscribeDialog(clickListener.newsPaperDetailsActivity);
		}
	}
}
