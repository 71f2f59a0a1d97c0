/*
 * Reacts to CheckBindManager's bind check for CareerTalkActivity. Both outcomes dismiss the tip
 * dialog first; unbound resets the verification view for another attempt, bound goes straight to
 * openCustomizedSchool.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.CheckBindManager;

final class CareerTalkDialogListener implements CheckBindManager.BindListener {
    final CareerTalkActivity activity;

    CareerTalkDialogListener(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onUnbound() {
        activity.tipDialog.dialog.dismiss();
        activity.verificationView.reset();
    }

    @Override
    public void onBound() {
        activity.tipDialog.dialog.dismiss();
        activity.openCustomizedSchool();
    }
}
