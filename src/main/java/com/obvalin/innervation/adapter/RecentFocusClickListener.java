/*
 * Opens NewsPaperDetailsActivity for one paper when its recent-focus line is tapped, passing the
 * paper, the mode string and the row index, with request code 0.
 */
package com.obvalin.innervation.adapter;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.NewsPaperDetailsActivity;
import com.obvalin.innervation.model.NewsPaper;

final class RecentFocusClickListener implements View.OnClickListener {

	final NewsPaperAdapter adapter;
	private final NewsPaper paper;
	private final int position;

	RecentFocusClickListener(NewsPaperAdapter adapter, NewsPaper paper, int position) {
		this.adapter = adapter;
		this.paper = paper;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intentRecentFocus = new Intent();
		intentRecentFocus.setClass(adapter.activity, NewsPaperDetailsActivity.class);
		intentRecentFocus.putExtra("mNewsPaper", paper);
		// This mode string is what separates this launch from the tryRead launch in
		// TryReadClickListener.
		intentRecentFocus.putExtra("type", "recentFouce");
		intentRecentFocus.putExtra("position", position);
		adapter.activity.startActivityForResult(intentRecentFocus, 0);
	}
}
