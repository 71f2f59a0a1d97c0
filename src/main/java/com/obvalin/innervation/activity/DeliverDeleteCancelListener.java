/*
 * Cancel button of the delete dialog opened by a long press on a delivery row. It only closes the
 * dialog, so deletePosition and the list stay as they were.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class DeliverDeleteCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final DeliverListItemLongClickListener listener;

    DeliverDeleteCancelListener(
            DeliverListItemLongClickListener deliverlistitemlongclicklistener) {
        super();
        listener = deliverlistitemlongclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
