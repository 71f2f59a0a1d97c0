/*
 * Opens another career talk from the related list. It starts a new XuanJiangHuiDetailsAcitvity
 * with the current type and the clicked item's id.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.CampusJobItem;

final class XuanJiangReloadListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;
	private final CampusJobItem item;

	public final void onClick(View v) {
		this.activity.startActivity(new Intent(
				this.activity.currentActivity,
				XuanJiangHuiDetailsAcitvity.class).putExtra("type",
				this.activity.type).putExtra("id", item.id));
		// Finishing the current screen replaces it with the new one, so detail screens do not pile
		// up on the back stack.
		this.activity.currentActivity.finish();
	}

	XuanJiangReloadListener(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity, CampusJobItem paramCampusJobItem) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
		this.item = paramCampusJobItem;
	}
}
