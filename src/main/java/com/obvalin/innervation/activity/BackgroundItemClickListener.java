/*
 * Records the tapped background as a 1-based number, e.g. the first row gives 1, and redraws the
 * adapter so the new selection shows.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final BackgroundListActivity activity;
	
	BackgroundItemClickListener(BackgroundListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.currentBackground = position + 1;
		activity.adapter.notifyDataSetChanged();
	}
}
