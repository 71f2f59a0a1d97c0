/*
 * Click handler on CareerTalkActivity that performs the same two steps as
 * CareerTalkDialogListener.onUnbound, run from a click instead of a bind check result.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkRetryClick implements View.OnClickListener {
    final CareerTalkActivity activity;

    CareerTalkRetryClick(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Closes the tip, then reopens the verification view.
        activity.tipDialog.dialog.dismiss();
        activity.verificationView.reset();
    }
}
