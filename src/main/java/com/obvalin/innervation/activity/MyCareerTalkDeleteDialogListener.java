/*
 * Confirms the deletion of a single career talk. It looks up the item at the stored group and
 * child positions, passes its id and those positions to deleteCareerTalk, and dismisses the
 * dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.model.CampusJobItem;

final class MyCareerTalkDeleteDialogListener implements DialogInterface.OnClickListener {

    final MyCareerTalkActivity activity;

    private final int groupPosition;

    private final int childPosition;

    MyCareerTalkDeleteDialogListener(MyCareerTalkActivity activity, int groupPosition, int childPosition) {
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The lookup happens at confirmation time, so the positions must still point to a group
        // and child in activity.jobs.
        CampusJobItem j = activity.jobs
                .get(groupPosition).list.get(childPosition);
        
        String id = j.id;
        activity.deleteCareerTalk(id, groupPosition, childPosition);
        dialog.dismiss();

    }
}
