/*
 * Starts the subscribe flow for one row: a CheckBindManager checks binding, and
 * SubscribeVerifyCallback then either starts binding or asks the user to confirm the subscription
 * for that row.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

import com.obvalin.innervation.util.CheckBindManager;

final class SubscribeClickListener implements View.OnClickListener {

	final NewsPaperAdapter adapter;
	private final int position;

	SubscribeClickListener(NewsPaperAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		final CheckBindManager checkBind = new CheckBindManager(adapter.activity);
		checkBind.setListener(new SubscribeVerifyCallback(this, checkBind, position));
		checkBind.checkBind();
	}
	
	
}
