/*
 * Replaces the current job details screen with a new JobDetailsActivity for the clicked related
 * job, passing its id as "jobId".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.MayBeJobInfo;

final class JobItemClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;
    private final MayBeJobInfo info;

    JobItemClickListener(JobDetailsActivity activity, MayBeJobInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Finishing first keeps repeated related-job clicks from stacking one details screen per
        // click.
        this.activity.finish();

        this.activity.startActivity(new Intent(
                this.activity, JobDetailsActivity.class).putExtra("jobId",
                this.info.id));
    }

}
