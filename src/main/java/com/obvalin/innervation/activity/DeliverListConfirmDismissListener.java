/*
 * Closes the delivery list's tip dialog and then opens the filter dialog, so the tip is gone
 * before showFilterDialog runs.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class DeliverListConfirmDismissListener implements View.OnClickListener {
    final DeliverListActivity activity;

    DeliverListConfirmDismissListener(DeliverListActivity deliverlistactivity) {
        super();
        activity = deliverlistactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.tipDialog.dialog.dismiss();
        activity.showFilterDialog();
    }
}
