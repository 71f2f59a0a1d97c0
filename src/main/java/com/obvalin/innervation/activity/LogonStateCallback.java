/*
 * Listens to the invite-code step after login: whether the user skips it or activates a code, the
 * login screen leaves the same way, through exitToSettings.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.InviteCodeController;

final class LogonStateCallback implements InviteCodeController.InviteResultListener {
    final LogonActivity activity;

    LogonStateCallback(LogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkipped() {
        this.activity.exitToSettings();
    }

    @Override
    public final void onActivated() {
        this.activity.exitToSettings();
    }
}
