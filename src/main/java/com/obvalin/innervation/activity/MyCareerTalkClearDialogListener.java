/*
 * Confirms the clear-all dialog by asking the activity to delete with the special id "-1", then
 * dismisses the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class MyCareerTalkClearDialogListener implements DialogInterface.OnClickListener {

    final MyCareerTalkActivity activity;

    private final int groupPosition;

    private final int childPosition;

    MyCareerTalkClearDialogListener(MyCareerTalkActivity activity, int groupPosition, int childPosition) {
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // "-1" removes every entry
        String id = "-1";
        // The positions are passed along unchanged; with "-1", the delete response clears the
        // whole list instead of using them.
        activity.deleteCareerTalk(id, groupPosition, childPosition);
        dialog.dismiss();

    }
}
