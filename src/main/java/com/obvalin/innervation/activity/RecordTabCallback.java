/*
 * Receives the result of the binding check started by the remind and invite tab listeners. When
 * unbound, binding is started. When bound, selectedIndex chooses the screen, 0 for remind records
 * and 1 for invite records, and is then reset to -1.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;

final class RecordTabCallback implements CheckBindManager.BindListener {

	final CollectAndRecordActivity host;
	RecordTabCallback(CollectAndRecordActivity host) {
		this.host = host;
	}

	@Override
	public void onUnbound() {
		// Nothing happens while ActivityStack reports the host activity as unique.
		if (!ActivityStack.getInstance().isUnique(host.currentActivity)) {
			host.recordManager.startBind();
		}
	}

	@Override
	public void onBound() {
		if (!ActivityStack.getInstance().isUnique(host.currentActivity)) {
			if (host.selectedIndex == 0) {
				Intent i = new Intent(host.currentActivity, RemindRecordActivity.class);
				host.startActivity(i);
			} else if (host.selectedIndex == 1) {
				Intent i = new Intent(host.currentActivity, InviteRecordActivity.class);
				host.startActivity(i);
			}
			// With the index at -1 neither branch matches, so a later bind result opens nothing
			// until another tab click sets the index.
			host.selectedIndex = -1;
		}
	}
}
