/*
 * Fetches the current job's detail off the UI thread and posts the result, null included, to
 * ApplyJobDetailRunnable, which deals with a failed fetch and any pending comment or praise step.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.model.IndustryJobDetail;

// 工作详情 - 加载详情
final class LoadJobDetailThread extends Thread {
    final JobLectureDetailActivity activity;

    LoadJobDetailThread(JobLectureDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        final IndustryJobDetail detail = JobLectureDetailActivity.fetchJobDetail(activity.currentActivity, activity.jobId);
        this.activity.handler.post(new ApplyJobDetailRunnable(this, detail));
    }
}
