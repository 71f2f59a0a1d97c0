/*
 * Dialog button handler that only dismisses the dialog; the stored activity is not used in the
 * click.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {
	final BatchDeliveryResumeActivity activity;
	
	DialogDismissClickListener(BatchDeliveryResumeActivity activity) { 
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
