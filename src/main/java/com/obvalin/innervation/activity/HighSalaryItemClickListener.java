/*
 * Job list click handler: it normally opens JobDetailsActivity for the tapped job, but when
 * AppConstants.debugMode is set it shows the pay dialog instead.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.session.AppConstants;

/**
 * 工作项点击监听
 */
final class HighSalaryItemClickListener implements AdapterView.OnItemClickListener {
    final HighSalaryNewActivity activity;

    HighSalaryItemClickListener(HighSalaryNewActivity highSalaryNewActivity) {
        this.activity = highSalaryNewActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (AppConstants.debugMode) {
            // The flag is cleared first, so only one click takes this path.
            AppConstants.debugMode = false;
            activity.showPayDialog(position);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, JobDetailsActivity.class);
            // List positions are one ahead of jobList: position 1 reads jobList index 0.
            intent.putExtra("jobId", (String) activity.jobList.get(position - 1).get("jobId"));
            intent.putExtra("jobType", (String) activity.jobList.get(position - 1).get("state"));
            activity.startActivity(intent);
        }
    }
}
