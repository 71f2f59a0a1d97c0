/*
 * Handles the text reply of the full update check on the splash screen. The reply is parsed into a
 * ResponseObject. A result of 200 with a non-empty list takes the first UpdateInfoObject and
 * compares the installed versionCode with lastUpgrade. A match there opens a dialog that goes to
 * the update screen and closes the app on cancel. Failing that, it compares with versionNum, which
 * offers to download now or later. Every other outcome shows a toast or simply continues the
 * splash flow.
 */
package com.obvalin.innervation.activity;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UpdateInfoObject;
import com.obvalin.innervation.parser.SearchUpdateInfoParser;
import com.obvalin.innervation.util.TextCallback;

final class SplashUpdateCallback extends TextCallback {
    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity obj) {
        super();
        activity = obj;
    }

    @Override
    public final void onResult(String s) {
        SearchUpdateInfoParser searchupdateinfoparser = new SearchUpdateInfoParser();
        searchupdateinfoparser.parseBase(s);
        ResponseObject responseObject = searchupdateinfoparser.getResponseObject();
        // A missing parsed object is handled as a network error.
        if (responseObject == null) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        } else if (responseObject.resultCode != null
                && responseObject.resultCode.equals("200") && responseObject.dataList == null) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        } else if (responseObject.resultCode != null
                && responseObject.resultCode.equals("200") && responseObject.dataList.size() > 0) {
            UpdateInfoObject updateInfo = (UpdateInfoObject) responseObject.dataList.get(0);
            PackageManager packagemanager = activity.getPackageManager();
            try {
                int i = packagemanager.getPackageInfo(activity.getApplicationContext().getPackageName(), 0).versionCode;
                // For example, installed 10 with lastUpgrade "11" forces the update dialog.
                // Installed 11 with lastUpgrade "11" and versionNum "12" offers the optional one.
                // Installed 12 passes both tests and continues.
                if (i < Integer.parseInt(updateInfo.lastUpgrade)) {
                    (new android.app.AlertDialog.Builder(activity))
                            .setTitle(R.string.newVersion)
                            .setMessage(updateInfo.description)
                            .setPositiveButton(R.string.btn_thisTime,
                                    new UpdateConfirmListener(this, updateInfo)).setOnCancelListener(new UpdateCancelListener(this)).show();
                } else if (i < Integer.parseInt(updateInfo.versionNum)) {
                    (new android.app.AlertDialog.Builder(activity))
                            .setTitle(R.string.newVersion)
                            .setMessage(updateInfo.description)
                            .setPositiveButton(R.string.btn_thisTime,
                                    new UpdateDownloadConfirmListener(this, updateInfo))
                            .setNegativeButton(R.string.btn_nextTime,
                                    new UpdateSkipListener(this)).setCancelable(false).show();
                } else {
                    SplashActivity.enterNextPage(activity);
                }
            } catch (PackageManager.NameNotFoundException namenotfoundexception) {
                namenotfoundexception.printStackTrace();
                SplashActivity.enterNextPage(activity);
            } catch (NumberFormatException numberformatexception) {
                // If the server's version numbers cannot be read, the update check is skipped.
                numberformatexception.printStackTrace();
                SplashActivity.enterNextPage(activity);
            }
        } else if (responseObject.resultCode != null) {
            Toast.makeText(activity, responseObject.errorMsg, Toast.LENGTH_SHORT).show();
            SplashActivity.enterNextPage(activity);
        } else {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
            SplashActivity.enterNextPage(activity);
        }
    }
}
