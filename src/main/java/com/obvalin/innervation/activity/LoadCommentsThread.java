/*
 * Reloads the first page of comments for the current job, dismisses the progress, and hands a
 * non-empty result to UpdateCommentsRunnable on the activity's handler.
 */
package com.obvalin.innervation.activity;

import java.util.ArrayList;

// 工作详情 - 刷新评论
final class LoadCommentsThread implements Runnable {
    final JobLectureDetailActivity activity;

    LoadCommentsThread(JobLectureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ArrayList comments = JobLectureDetailActivity.fetchComments(this.activity.currentActivity, activity.jobId, 1, 20);
        this.activity.dismissProgress();

        if (comments != null && !comments.isEmpty()) {
            // The next load-more window becomes 21–40, the page after the 20 just fetched;
            // AppendCommentsRunnable moves it on by 20 from there.
            this.activity.beginIndex = 21;
            this.activity.endIndex = 40;
            this.activity.handler.post(new UpdateCommentsRunnable(this, comments));
        }
    }
}
