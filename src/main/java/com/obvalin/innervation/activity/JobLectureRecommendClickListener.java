/*
 * Click handler bound to one recommended IndustryJob captured at construction; each click passes
 * that job's id and the activity's currentActivity to JobLectureDetailActivity.reloadJobDetail.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.IndustryJob;

/**
 * 职位点击回调
 */
final class JobLectureRecommendClickListener implements View.OnClickListener {
    final JobLectureActivity activity;
    private final IndustryJob job;

    JobLectureRecommendClickListener(JobLectureActivity activity, IndustryJob job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public final void onClick(View v) {
        JobLectureDetailActivity.reloadJobDetail(activity.currentActivity, job.id);
    }
}
