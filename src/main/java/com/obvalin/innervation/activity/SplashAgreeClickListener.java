/*
 * Handles the agree button of the splash declaration dialog. It stores acceptance in preferences,
 * logs action "2", starts the action-log service and location, runs one of two update checks
 * chosen by channel code, and finally closes the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obvalin.innervation.activity.SplashActivity.DeclareDialog;
import com.obvalin.innervation.util.ActionLogService;
import com.obvalin.innervation.util.DateUtil;

final class SplashAgreeClickListener implements OnClickListener {

    final SplashActivity activity;
    private final DeclareDialog dialog;

    SplashAgreeClickListener(SplashActivity activity, DeclareDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.preferences.saveString("declare",
                String.valueOf(true));
        SplashActivity.recordActionLog(activity, "2");
        activity.startService(new Intent(activity, ActionLogService.class));
        activity.startLocation();
        // Channel "20" uses checkAppUpdate; every other channel, including a null code, uses
        // checkLatestApp, because the literal is compared first.
        if ("20".equals(DateUtil.getChannelCode(activity))) {
            activity.checkAppUpdate();
        } else {
            activity.checkLatestApp();
        }
        // 取消声明页
        dialog.cancel();
    }

}
