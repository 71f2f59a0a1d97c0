/*
 * Saves a theme choice for a logged-in user by mapping the four theme area view ids to themes 1 to
 * 4 through SettingActivity.saveTheme. A logged-out user gets a toast and a login request, whose
 * result LoginResultListener handles.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.UserCenterFragment;

final class ThemeSpinnerClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ThemeSpinnerClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!UserCenterFragment.isLoggedIn()) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
            // The new listener holds this instance so that it can reach the activity and dismiss
            // progress later.
            UserCenterFragment.requireLogin(activity,
                    new LoginResultListener(this));
        } else {
            // A view with any other id saves nothing.
            if (view.getId() == R.id.FlTheme01Area_forum_spinner) {
                SettingActivity.saveTheme(activity, 1);
            } else if (view.getId() == R.id.FlTheme02Area_forum_spinner) {
                SettingActivity.saveTheme(activity, 2);
            } else if (view.getId() == R.id.FlTheme03Area_forum_spinner) {
                SettingActivity.saveTheme(activity, 3);
            } else if (view.getId() == R.id.FlTheme04Area_forum_spinner) {
                SettingActivity.saveTheme(activity, 4);
            }

        }
    }
}
