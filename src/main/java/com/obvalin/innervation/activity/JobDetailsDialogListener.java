/*
 * Dialog button handler that opens JobDetailsActivity for the job at the stored list position,
 * then dismisses the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class JobDetailsDialogListener implements DialogInterface.OnClickListener {


    private final int position;
    final HighSalaryNewActivity activity;

    JobDetailsDialogListener(HighSalaryNewActivity highSalaryNewActivity, final int thisPosition) {
        this.activity = highSalaryNewActivity;

        position = thisPosition;
    }



    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, JobDetailsActivity.class);
        // Uses the same offset as the item click path: position 1 maps to jobList index 0.
        intent.putExtra("jobId", (String) activity.jobList.get(position - 1).get("jobId"));
        intent.putExtra("jobType", (String) activity.jobList.get(position - 1).get("state"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
