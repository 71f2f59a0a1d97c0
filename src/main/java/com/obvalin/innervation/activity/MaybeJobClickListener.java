/*
 * Opens MaybeJobActivity with the activity's jobName as the "job_name" extra, read at click time
 * rather than when the listener was built.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class MaybeJobClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    MaybeJobClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(
                this.activity, MaybeJobActivity.class).putExtra("job_name",
                this.activity.jobName));
    }

}
