/*
 * Invite-code dialog listener for the login-check path: when the dialog closes, it reports a
 * logged-in status (true) to the stored callback, so closing the dialog counts as a successful
 * login.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.view.InviteCodeController;

final class LoginCheckDialogListener implements InviteCodeController.DismissListener {

    /** The handler */
    final LoginCheckHandler handler;
    private final ActivityStack.ActivityStateListener callback;

    /**
     * The Constructor.
     *
     * @param handler
     *            the handler
     * @param callback
     *            the callback
     */
    LoginCheckDialogListener(LoginCheckHandler handler, ActivityStack.ActivityStateListener callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onDismissed() {
        this.callback.onStatusChanged(true);
    }
}
