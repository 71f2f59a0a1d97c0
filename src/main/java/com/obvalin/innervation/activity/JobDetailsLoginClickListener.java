package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class JobDetailsLoginClickListener implements View.OnClickListener {
    final JobDetailsActivity activity;

    JobDetailsLoginClickListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        // Clears any pending action before either branch runs.
        this.activity.pendingAction = "";
        if (TextUtils.isEmpty(AppConstants.currentUserId)) {
            // Reuses an existing helper and creates one only on first use.
            if (this.activity.loginHelper == null) {
                this.activity.loginHelper = new LogonHelper();
            }
            this.activity.showLoading();
            // An empty user id means no session, so check the login state first.
            // JobDetailsPraiseLoginCheckCallback continues with PraiseTask(true).
            this.activity.loginHelper
                    .checkLoginState(this.activity.currentActivity,
                            new JobDetailsPraiseLoginCheckCallback(this));
        } else {
            this.activity.loadingFlag = true;
            this.activity.showProgress(this.activity.getResources().getString(R.string.load_data));
            // A session already exists, so PraiseTask runs at once with false.
            this.activity.new PraiseTask(false).execute(new Void[0]);
        }
    }

}
