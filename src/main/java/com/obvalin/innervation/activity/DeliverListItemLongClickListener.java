/*
 * Asks before deleting a delivery record on a long press. It stores the record's index in
 * deletePosition, then shows a dialog titled with the record's title. Its cancel and delete
 * buttons are the two delete listeners, each holding this listener to reach the activity.
 */
package com.obvalin.innervation.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.view.JobDialog;

final class DeliverListItemLongClickListener implements
        AdapterView.OnItemLongClickListener {
    final DeliverListActivity activity;

    DeliverListItemLongClickListener(DeliverListActivity deliverlistactivity) {
        super();
        activity = deliverlistactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long l) {
        // The list's header is removed, so the row id (the record's index; -1 on the footer) picks
        // the record.
        if (l >= 0) {
            activity.deletePosition = (int) l;
            JobDialog jobDialog = new JobDialog(activity.currentActivity);
            jobDialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);
            jobDialog.setTitle((new StringBuilder("确定要删除"))
                    .append(activity.deliverList.get(activity.deletePosition).title)
                    .append("吗？").toString());
            jobDialog.setNegativeButton("取消",
                    new DeliverDeleteCancelListener(this));
            jobDialog.setPositiveButton("删除",
                    new DeliverDeleteConfirmListener(this));
            jobDialog.show();
        }
        // Returns true even on the footer, so the long press is always consumed and no item click
        // follows it.
        return true;
    }
}
