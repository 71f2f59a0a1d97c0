/*
 * Handler bound to JobFairActivity that re-enables the city view for any message it receives,
 * without reading the message's what or contents.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.util.ViewUtils;

final class JobFairHandler extends Handler {
    final JobFairActivity activity;

    JobFairHandler(JobFairActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ViewUtils.setEnabled(activity.cityView, true);
    }
}
