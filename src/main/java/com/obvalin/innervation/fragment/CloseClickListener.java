/*
 * Dismisses a BaseCommonDialogFragment when its close button is tapped, without calling onConfirm
 * or onCancel.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final BaseCommonDialogFragment fragment;
    CloseClickListener(BaseCommonDialogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
