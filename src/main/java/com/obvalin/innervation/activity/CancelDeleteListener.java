/*
 * Negative-button handler for the delete dialog built by CollectLongClickListener; it only
 * dismisses the dialog, so nothing is deleted.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
	final CollectLongClickListener owner;
	CancelDeleteListener(CollectLongClickListener owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
    }
}
