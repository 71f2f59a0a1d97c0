/*
 * Click handler for the praise button on the job detail screen. A user with a current id praises
 * at once through startPraise. Otherwise a loading indicator is shown and the login state is
 * checked first, with the answer going to DetailPraiseLoginCheckCallback along with the clicked
 * view.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;

final class DetailPraiseClickListener implements View.OnClickListener {
    final JobLectureDetailActivity activity;
    private final View view;

    DetailPraiseClickListener(JobLectureDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(AppConstants.currentUserId)) {
            // The helper is created on first need and kept on the activity for later clicks.
            if (this.activity.logonHelper == null) {
                this.activity.logonHelper = new LogonHelper();
            }
            this.activity.showLoading();
            this.activity.logonHelper.checkLoginState(this.activity.currentActivity, new DetailPraiseLoginCheckCallback(this, this.view));
        } else {
            JobLectureDetailActivity.startPraise(this.activity);
        }
    }
}
