/*
 * Routes taps on the settings list by comparing the first column of the tapped row with localized
 * label strings. Password and notification settings need a logged-in user; without one, the
 * activity is marked for reload and the login screen opens instead. The update row shows a toast
 * while a download is running. It opens the update dialog when the adapter flags a notice and
 * update info is present, and otherwise reports that no update is available.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.UpdateDownloader;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity obj) {
        activity = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Rows are matched by label text rather than by position, so renaming one of these label
        // strings changes which branch a row takes.
        if (!activity.getString(R.string.update_setting).equals(activity.adapter.getRow(i)[0])) {
            if (activity.getString(R.string.safe_private).equals(activity.adapter.getRow(i)[0])) {
                if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
                    Intent intent = new Intent(activity, ModificationPasswordActivity.class);
                    activity.startActivity(intent);
                } else {
                    SettingActivity.markNeedReload(activity);
                    Intent intent = new Intent(activity, LogonActivity.class);
                    activity.startActivity(intent);
                }
            } else if (activity.getString(R.string.about_us).equals(activity.adapter.getRow(i)[0])) {
                Intent intent = new Intent(activity, AboutActivity.class);
                activity.startActivity(intent);
            } else if (activity.getString(R.string.notify_setting).equals(activity.adapter.getRow(i)[0])) {
                if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
                    Intent intent = new Intent(activity, MessageSettingActivity.class);
                    // Started for a result with request code 1001, so the activity's
                    // onActivityResult must check for that code to handle the return.
                    activity.startActivityForResult(intent, 1001);
                } else {
                    SettingActivity.markNeedReload(activity);
                    Intent intent = new Intent(activity,LogonActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else if (UpdateDownloader.isRunning) {
            Toast.makeText(activity.currentActivity, "正在更新", Toast.LENGTH_SHORT).show();
        } else if (activity.adapter.getShowNotify() && activity.updateInfo != null) {
            activity.updateChecker.showUpdateDialog(activity.updateInfo);
        } else {
            Toast.makeText(activity.currentActivity, "暂无版本更新，谢谢关注！", Toast.LENGTH_SHORT).show();
        }
    }
}
