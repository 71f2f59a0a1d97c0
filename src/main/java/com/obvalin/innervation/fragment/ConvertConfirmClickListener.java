/*
 * Forwards a confirm-button click to ConvertPrizeDialogFragment.onConfirm with the dialog from
 * onCreateDialog, and does not close it.
 */
package com.obvalin.innervation.fragment;

import android.app.Dialog;
import android.view.View;

final class ConvertConfirmClickListener implements android.view.View.OnClickListener {
	final ConvertPrizeDialogFragment fragment;
	private final Dialog dialog;

	ConvertConfirmClickListener(ConvertPrizeDialogFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		fragment.onConfirm(dialog);
	}
}
