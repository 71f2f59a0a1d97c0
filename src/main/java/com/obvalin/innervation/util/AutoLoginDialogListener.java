/*
 * Invite-code dialog listener for the auto-login path: when the dialog closes, it reports a
 * logged-in status (true) to the stored callback, the same result the handler gives for a plain
 * success.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.view.InviteCodeController;

final class AutoLoginDialogListener implements InviteCodeController.DismissListener {
    /** The handler */
    final AutoLoginHandler handler;
    private final ActivityStack.ActivityStateListener callback;

    /**
     * The Constructor.
     *
     * @param h
     *            the handler
     * @param callback
     *            the callback
     */
    AutoLoginDialogListener(AutoLoginHandler h, ActivityStack.ActivityStateListener callback) {
        this.handler = h;
        this.callback = callback;
    }

    @Override
    public void onDismissed() {
        this.callback.onStatusChanged(true);
    }
}
