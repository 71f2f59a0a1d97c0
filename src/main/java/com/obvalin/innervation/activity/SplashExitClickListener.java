/*
 * Handles the exit button of the splash declaration dialog by closing the dialog and finishing the
 * splash activity, without saving the acceptance flag that the agree button stores.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.obvalin.innervation.activity.SplashActivity.DeclareDialog;

final class SplashExitClickListener implements OnClickListener {

    final SplashActivity activity;
    private final DeclareDialog dialog;

    SplashExitClickListener(SplashActivity activity, DeclareDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        activity.finish();
    }

}
