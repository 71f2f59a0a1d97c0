/*
 * Opens NewsPaperDetailsActivity in try-read mode for one paper, passing the paper, the mode
 * string and the row index, with request code 0.
 */
package com.obvalin.innervation.adapter;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.NewsPaperDetailsActivity;
import com.obvalin.innervation.model.NewsPaper;

final class TryReadClickListener implements View.OnClickListener {

	final NewsPaperAdapter adapter;
	private final NewsPaper paper;
	private final int position;

	TryReadClickListener(NewsPaperAdapter adapter, NewsPaper paper, int position) {
		this.adapter = adapter;
		this.paper = paper;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 试读
		Intent intent = new Intent();
		intent.setClass(adapter.activity, NewsPaperDetailsActivity.class);
		// The paper goes in as the mNewsPaper extra, the same key the recent-focus launch uses.
		intent.putExtra("mNewsPaper", paper);
		intent.putExtra("type", "tryRead");
		intent.putExtra("position", position);
		adapter.activity.startActivityForResult(intent, 0);
	}
	
	
}
