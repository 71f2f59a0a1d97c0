/*
 * Posted by ActivateThread through the activity's handler when activation fails. It shows the
 * server or network error message as a long toast and hides the loading indicator that the submit
 * handler showed.
 */
package com.obvalin.innervation.view;

import android.widget.Toast;

final class ShowMessageRunnable implements Runnable {
    final InviteCodeController.ActivateThread activateThread;
    final InviteCodeController controller;
    private final String message;

    ShowMessageRunnable(InviteCodeController.ActivateThread activateThread,
            InviteCodeController controller, String message) {
        this.activateThread = activateThread;
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(controller.activity, message,
                Toast.LENGTH_LONG)
                .show();
        controller.activity.dismissProgress();
    }
}
