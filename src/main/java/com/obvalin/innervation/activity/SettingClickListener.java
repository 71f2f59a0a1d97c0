/*
 * Chooses between login and logout from the logon label. Text equal to the logon_us string opens
 * LogonActivity for a result with request code 1002; any other text opens the logout dialog.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.R;

final class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The label is refreshed first so the comparison sees the current login state.
        activity.updateLogonText();
        if (activity.getString(R.string.logon_us).equals(
                activity.logonText.getText().toString())) {
            Intent intent = new Intent(activity, LogonActivity.class);
            activity.startActivityForResult(intent, 1002);
        } else {
            SettingActivity.showLogoutDialog(activity);
        }
    }
}
