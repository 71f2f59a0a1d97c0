/*
 * Loads a job detail and its first page of comments off the UI thread, then opens the detail
 * screen with both passed as extras. The screen opens only when both fetches return non-null and
 * the caller's class is on top of the activity stack. Afterwards the caller's progress dialog is
 * dismissed through its handler when isUnique returns false.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;

import com.obvalin.innervation.model.IndustryJobDetail;
import com.obvalin.innervation.util.ActivityStack;

import java.util.ArrayList;

// 工作详情 - 快速启动
final class JobDetailLaunchThread extends Thread {
    private final BaseActivity activity;
    private final String id;

    JobDetailLaunchThread(BaseActivity activity, String id) {
        super();
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        final IndustryJobDetail detail = JobLectureDetailActivity.fetchJobDetail(this.activity, id);
        if (detail != null) {
            // Comments are fetched only after a non-null detail, with arguments 1 and 20, the same
            // first window that LoadCommentsThread requests.
            final ArrayList comments = JobLectureDetailActivity.fetchComments(this.activity, id, 1, 20);
            if (comments != null
                    && this.activity != null
                    && ActivityStack.getInstance().isTopOf(this.activity.getClass())) { // 检查界面是否存在
                final Intent intent = new Intent(this.activity, JobLectureDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("industryJobDetail", detail);
                intent.putExtra("commentList", comments);
                this.activity.startActivityForResult(intent, 1);
            }
        }

        if (this.activity != null && !ActivityStack.getInstance().isUnique(this.activity)) {
            this.activity.handler.post(new DismissDialogRunnable(this, activity));
        }
    }
}
