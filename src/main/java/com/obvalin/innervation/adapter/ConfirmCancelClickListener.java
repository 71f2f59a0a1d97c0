/*
 * Confirms a cancel of a subscription. When the dialog's positive button is pressed, it passes the
 * entId and type that MyRssAdapter saved on the last tag click to the adapter's cancel listener,
 * then closes the dialog.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;

final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {

	final MyRssAdapter.ConcernCancelClickListener concernListener;

	ConfirmCancelClickListener(MyRssAdapter.ConcernCancelClickListener concernListener) {
		this.concernListener = concernListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.concernListener.adapter.cancelListener != null) 
			this.concernListener.adapter.cancelListener.onCancelConcern(this.concernListener.adapter.selectedEntId,
				this.concernListener.adapter.selectedType);
		dialog.dismiss();
	}

}
