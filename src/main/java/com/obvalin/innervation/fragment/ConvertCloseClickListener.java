/*
 * Dismisses a ConvertPrizeDialogFragment from its close button, without calling onConfirm or
 * onCancel.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class ConvertCloseClickListener implements android.view.View.OnClickListener {
	final ConvertPrizeDialogFragment fragment;

	ConvertCloseClickListener(ConvertPrizeDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.dismiss();
	}
}
