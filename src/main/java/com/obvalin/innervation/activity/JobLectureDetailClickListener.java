/*
 * Click handler that opens job detail through JobLectureDetailActivity.reloadJobDetail, using the
 * id of the activity's hotJob as read at click time.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 查看详情
 */
final class JobLectureDetailClickListener implements View.OnClickListener {
    final JobLectureActivity activity;

    JobLectureDetailClickListener(JobLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        JobLectureDetailActivity.reloadJobDetail(activity.currentActivity, activity.hotJob.id);
    }
}
