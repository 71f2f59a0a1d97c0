/*
 * Cancelling the required-update dialog from the full update check finishes the splash activity,
 * so start-up does not go on without the update.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class UpdateCancelListener implements android.content.DialogInterface.OnCancelListener {
    final SplashUpdateCallback parent;
    UpdateCancelListener(SplashUpdateCallback obj) {
        parent = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        parent.activity.finish();
    }
}
