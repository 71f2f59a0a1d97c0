/*
 * Delete button of the confirmation dialog shown on a long press in the delivery list. It closes
 * the dialog, shows a progress message and starts DeliverListTask. It reaches the activity through
 * the long-click listener, which has already stored the chosen record's index in deletePosition.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.R;

final class DeliverDeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final DeliverListItemLongClickListener listener;

    DeliverDeleteConfirmListener(
            DeliverListItemLongClickListener deliverlistitemlongclicklistener) {
        super();
        listener = deliverlistitemlongclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // Progress is shown first, then DeliverListTask starts with (false, 2), unlike the filter
        // reload's (true, 1).
        listener.activity.showProgress(listener.activity.getResources()
                .getString(R.string.get_info));
        (listener.activity.new DeliverListTask(false, 2))
                .execute(new Void[0]);
    }
}
