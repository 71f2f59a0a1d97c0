/*
 * Handles the result of the binding check for one row: when unbound it starts binding, and when
 * bound it shows a confirm dialog naming the paper.
 */
package com.obvalin.innervation.adapter;

import com.obvalin.innervation.model.NewsPaper;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.view.JobDialog;

final class SubscribeVerifyCallback implements CheckBindManager.BindListener {
	final SubscribeClickListener clickListener;
	private final CheckBindManager dialog;
	private final int position;

	SubscribeVerifyCallback(SubscribeClickListener clickListener, CheckBindManager dialog, int position) {
		this.clickListener = clickListener;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onUnbound() {
		if (ActivityStack.getInstance().isUnique(clickListener.adapter.activity)) 
			return;
		
		dialog.startBind();
	}

	@Override
	public void onBound() {
		if (ActivityStack.getInstance().isUnique(clickListener.adapter.activity)) 
			return;
		
		NewsPaper paper = clickListener.adapter.papers.get(position);
		JobDialog dialog = new JobDialog(clickListener.adapter.activity);
		
		String title = "确定订阅" + paper.title + "吗？";
		// replaceAll treats its argument as a regex, here a plain phrase, and removes each
		// occurrence of it from the title.
		title = title.replaceAll("和工作", "");
		dialog.setTitle(title);
		// The row index is shifted by 1 to form the product code, e.g. row 0 sends productcode 1.
		dialog.setPositiveButton("确定", new SubscribeConfirmListener(clickListener.adapter, position + 1));
		dialog.show();
	}
	
}
