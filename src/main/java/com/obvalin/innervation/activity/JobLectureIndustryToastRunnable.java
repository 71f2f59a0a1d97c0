/*
 * Runnable posted by JobLectureIndustryLoadThread when the default job page fails to load; it
 * shows a short toast with the fixed failure message.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class JobLectureIndustryToastRunnable implements Runnable {
    final JobLectureIndustryLoadThread thread;
    private final BaseActivity activity;

    JobLectureIndustryToastRunnable(JobLectureIndustryLoadThread thread, BaseActivity activity) {
        this.thread = thread;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "获取数据失败！", Toast.LENGTH_SHORT).show();
    }
}
