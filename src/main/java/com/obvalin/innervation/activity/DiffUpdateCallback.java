/*
 * Handles the text reply of the differential update check on the splash screen. The reply is
 * parsed into an UpdateInfoDiff, and a missing or non-2000 response code shows a toast and moves
 * on to the next page. With code 2000, the installed versionCode is compared first with
 * forceMiniver. A match there opens a dialog whose single button goes to the update screen and
 * whose cancel closes the splash activity. Otherwise it is compared with verCode, which opens a
 * non-cancelable dialog offering to update now or later. In every other case the splash flow
 * simply continues.
 */
package com.obvalin.innervation.activity;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.UpdateInfoDiff;
import com.obvalin.innervation.parser.DiffUpdateInfoParser;
import com.obvalin.innervation.util.TextCallback;

final class DiffUpdateCallback extends TextCallback {
    final SplashActivity activity;

    DiffUpdateCallback(SplashActivity obj) {
        super();
        activity = obj;
    }

    @Override
    public final void onResult(String s) {
        Object obj = new DiffUpdateInfoParser();
        ((DiffUpdateInfoParser) (obj)).parseData(s);
        obj = ((DiffUpdateInfoParser) (obj)).mUpdateInfoDiff;
        // No response code is handled like a network failure: a toast is shown, then the splash
        // flow carries on so start-up is not blocked.
        if (((UpdateInfoDiff) (obj)).respCode == null) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        } else if (!"2000".equals(((UpdateInfoDiff) (obj)).respCode)) {
            Toast.makeText(activity, ((UpdateInfoDiff)obj).respDesc, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        } else if ("2000".equals(((UpdateInfoDiff) (obj)).respCode)) {
            PackageManager packagemanager = activity.getPackageManager();
            try {
                // This is the running package's versionCode. For example, 12 with forceMiniver
                // "12" opens the forced dialog because that test is <=, while verCode "12" would
                // not open the optional one because that test is strict <.
                int i = packagemanager.getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionCode;
                if (!TextUtils.isEmpty(((UpdateInfoDiff) (obj)).forceMiniver) && i <= Integer.parseInt(((UpdateInfoDiff) (obj)).forceMiniver)) {
                    (new android.app.AlertDialog.Builder(activity))
                    .setTitle(R.string.newVersion)
                    .setMessage(((UpdateInfoDiff) (obj)).profile)
                    .setPositiveButton(R.string.btn_thisTime, new DiffUpdateConfirmListener(this, ((UpdateInfoDiff) (obj))))
                    .setOnCancelListener(new DiffUpdateCancelListener(this)).show();
                } else if (!TextUtils.isEmpty(((UpdateInfoDiff) (obj)).verCode) && i < Integer.parseInt(((UpdateInfoDiff) (obj)).verCode)) {
                  (new android.app.AlertDialog.Builder(activity))
                  .setTitle(R.string.newVersion)
                  .setMessage(((UpdateInfoDiff) (obj)).profile)
                  .setPositiveButton(R.string.btn_thisTime, new UpdateSoftClickListener(this, ((UpdateInfoDiff) (obj))))
                  .setNegativeButton(R.string.btn_nextTime, new SplashNextClickListener(this))
                  .setCancelable(false).show();
                } else {
                    SplashActivity.enterNextPage(activity);
                }
            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                // If the app's own package cannot be looked up, the update check is skipped rather
                // than holding the user on the splash screen.
                namenotfoundexception.printStackTrace();
                SplashActivity.enterNextPage(activity);
            }
        } else {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        }
    }
}
