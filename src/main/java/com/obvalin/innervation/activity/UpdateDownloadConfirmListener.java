/*
 * Confirms the optional update by starting a download of softAddress through UpdateDownloader.
 * Start-up then continues exactly as when the update is skipped: ensurePhoneIfMobile runs, and the
 * home page or the welcome screen opens depending on the stored welcome version.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.util.UpdateDownloader;

final class UpdateDownloadConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SplashUpdateCallback parent;
    private final UpdateInfoObject updateInfo;
    UpdateDownloadConfirmListener(SplashUpdateCallback parent2, UpdateInfoObject s) {
        parent = parent2;
        updateInfo = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        (new UpdateDownloader(parent.activity)).startDownload(updateInfo.softAddress);
        parent.activity.ensurePhoneIfMobile();
        String s1 = parent.activity.preferences.getString(SplashActivity.welcomeVersion);
        Intent intent = new Intent();    
        if (!TextUtils.isEmpty(s1)) {
            intent.setClass(parent.activity, HomePageActicvity.class); 
        } else {
            intent.setClass(parent.activity, WelcomeActivity.class); 
        }
        parent.activity.startActivity(intent);
        parent.activity.finish(); 
    }
}
