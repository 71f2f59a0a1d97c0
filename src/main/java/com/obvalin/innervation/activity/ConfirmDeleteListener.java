/*
 * Confirm-button handler for deleting a collected entry: it dismisses the dialog, shows a progress
 * message taken from resources, and runs the host's LoadCollectTask with false and 2.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.R;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {

	final CollectLongClickListener owner;
	ConfirmDeleteListener(CollectLongClickListener owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.host.showProgress(owner.host.getResources().getString(R.string.get_info));
		owner.host.new LoadCollectTask(false, 2).execute();
    }
}
