/*
 * Closes the cancel-confirmation dialog and does nothing else; the stored concernListener is never
 * read, so the adapter's saved selection stays as it was.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final MyRssAdapter.ConcernCancelClickListener concernListener;

	DismissClickListener(MyRssAdapter.ConcernCancelClickListener concernListener) {
		this.concernListener = concernListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
