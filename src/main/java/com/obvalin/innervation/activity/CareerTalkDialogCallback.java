/*
 * Bridges a successful member verification back into CareerTalkActivity, so openCustomizedSchool
 * is reached from this class only through onVerified.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.MemberVerificationView;

final class CareerTalkDialogCallback implements MemberVerificationView.VerificationListener {
    final CareerTalkActivity activity;

    CareerTalkDialogCallback(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onVerified() {
        // Closes the verification view if it is open, then calls openCustomizedSchool.
        if (activity.verificationView.isShowing()) {
            activity.verificationView.hide();
        }
        activity.openCustomizedSchool();
    }

}
