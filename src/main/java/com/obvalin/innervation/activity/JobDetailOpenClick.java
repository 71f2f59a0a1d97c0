/*
 * Opens another CampusJobDetailActivity for the clicked CampusJobItem, passing its id under the
 * "id" extra, then finishes the current detail screen so detail pages replace each other rather
 * than stack.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.CampusJobItem;

final class JobDetailOpenClick implements View.OnClickListener {
	
	final CampusJobDetailActivity activity;
	
	private final CampusJobItem item;
	
	JobDetailOpenClick(CampusJobDetailActivity a, CampusJobItem item) {
		activity = a;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.currentActivity,
				CampusJobDetailActivity.class).putExtra(
				"id",
				item.id);
		activity.startActivity(i);
		activity.currentActivity.finish();
	}

}
