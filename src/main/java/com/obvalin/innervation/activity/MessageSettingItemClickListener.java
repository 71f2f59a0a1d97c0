/*
 * Toggles two push settings from the message settings list. Each tap flips the activity's flag,
 * saves it to preferences and replaces the row's data so the switch drawable matches. Positions
 * other than 0 and 1 do nothing.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PreferenceStore;

final class MessageSettingItemClickListener implements AdapterView.OnItemClickListener {

    final MessageSettingActivity activity;

    MessageSettingItemClickListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        switch (i) {
            default:
                break;

            case 0:
                activity.recommendEnabled = !activity.recommendEnabled;
                // The store is built with "sh_innervation", but the value is written through its
                // context to the "sp_info" file, so reads must use "sp_info" and this key.
                PreferenceStore preferenceStore = new PreferenceStore(activity.currentActivity, "sh_innervation");
                // apply writes the change asynchronously; row 1 below uses commit, which writes
                // synchronously.
                preferenceStore.context.getSharedPreferences("sp_info", Context.MODE_PRIVATE).edit()
                        .putBoolean("key_mention_me_push", activity.recommendEnabled).apply();
                if (activity.recommendEnabled) {
                    // Each row array holds label, icon, background selector and switch drawable,
                    // in that order. Only the last element changes: btn_slc_systemsg when enabled
                    // and btn_slc_systemsgon when disabled.
                    activity.items.set(i, new Object[] {
                            activity.getString(R.string.suggestion_feedback_message), Integer.valueOf(R.drawable.icon_s_ame),
                            Integer.valueOf(R.drawable.hot_job_listitem_selector), Integer.valueOf(R.drawable.btn_slc_systemsg)
                    });
                } else {
                    activity.items.set(i, new Object[] {
                            activity.getString(R.string.suggestion_feedback_message), Integer.valueOf(R.drawable.icon_s_ame),
                            Integer.valueOf(R.drawable.hot_job_listitem_selector), Integer.valueOf(R.drawable.btn_slc_systemsgon)
                    });
                }
                // Redraws the row from the replaced array.
                activity.adapter.notifyDataSetChanged();
                return;

            case 1:
                // Same steps as row 0, but under key_message_push and with a fixed label.
                activity.notifyEnabled = !activity.notifyEnabled;
                PreferenceStore preferenceStore1 = new PreferenceStore(activity.currentActivity, "sh_innervation");
                preferenceStore1.context.getSharedPreferences("sp_info", Context.MODE_PRIVATE).edit()
                        .putBoolean("key_message_push", activity.notifyEnabled).commit();
                if (activity.notifyEnabled) {
                    activity.items.set(i, new Object[] {
                            "接收职位推荐通知", Integer.valueOf(R.drawable.icon_s_systemsg), Integer.valueOf(R.drawable.hot_job_listitem_selector),
                            Integer.valueOf(R.drawable.btn_slc_systemsg)
                    });
                } else {
                    activity.items.set(i, new Object[] {
                            "接收职位推荐通知", Integer.valueOf(R.drawable.icon_s_systemsg), Integer.valueOf(R.drawable.hot_job_listitem_selector),
                            Integer.valueOf(R.drawable.btn_slc_systemsgon)
                    });
                }
                activity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
