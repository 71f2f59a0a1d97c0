/*
 * Worker thread started once the user is logged in; it re-fetches the job detail off the UI thread
 * before praising. It reaches the detail activity through the callback's parent click listener and
 * hands the result, null included, to UpdatePraiseViewRunnable on the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.IndustryJobDetail;
import com.obvalin.innervation.util.ActivityStack;

final class CheckPraiseThread extends Thread {
    final DetailPraiseLoginCheckCallback parent;
    private final View view;

    CheckPraiseThread(DetailPraiseLoginCheckCallback parent, View view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        final IndustryJobDetail detail = JobLectureDetailActivity.fetchJobDetail(this.parent.parent.activity.currentActivity, this.parent.parent.activity.jobId);

        // The result is posted only when isUnique returns false for this activity.
        if (!ActivityStack.getInstance().isUnique(this.parent.parent.activity)) {
            this.parent.parent.activity.handler.post(new UpdatePraiseViewRunnable(this, detail, view));
        }
    }
}
