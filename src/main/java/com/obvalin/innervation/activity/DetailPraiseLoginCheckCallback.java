/*
 * Continues a praise click once the login state is known. A logged-in user gets a
 * CheckPraiseThread that re-fetches the job's praise state before praising. A logged-out user is
 * sent to the login screen, and the praise resumes once the detail is reloaded.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LogonHelper;

final class DetailPraiseLoginCheckCallback implements ActivityStack.ActivityStateListener {
    final DetailPraiseClickListener parent;
    private final View view;

    DetailPraiseLoginCheckCallback(DetailPraiseClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    /**
     * Dismisses the loading shown by DetailPraiseClickListener.
     */
    @Override
    public final void onDone() {
        this.parent.activity.dismissProgress();
    }

    @Override
    public final void onStatusChanged(boolean loggedIn) {
        if (loggedIn) {
            // The clicked view is passed on so its background can show the fetched praise state.
            new CheckPraiseThread(this, view).start();
        } else {
            // Set before opening login so ApplyJobDetailRunnable later continues with startPraise.
            this.parent.activity.praisePending = true;
            LogonHelper.startLogonActivity(this.parent.activity.currentActivity, null);
        }
    }
}
