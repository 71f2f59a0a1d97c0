/*
 * Dismisses BatchDeliveryResumeActivity's static deliveryDialog on click and, only when finishFlag
 * is true, also finishes the host activity given at construction; with false the user stays on the
 * current screen.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class FinishOnClick implements View.OnClickListener {
    private final BaseActivity host;
    private final boolean finishFlag;

    final BatchDeliveryResumeActivity activity;

    FinishOnClick(BatchDeliveryResumeActivity activity, boolean finishFlag,
            BaseActivity currentActivity) {
        this.activity = activity;
        this.finishFlag = finishFlag;
        this.host = currentActivity;
    }

    @Override
    public void onClick(View v) {
        BatchDeliveryResumeActivity.deliveryDialog.dialog.dismiss();
        if (finishFlag) {
            host.finish();
        }

    }
}
