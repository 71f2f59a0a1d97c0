/*
 * Ajax callback that runs once a mark-read request returns, flags the notification at the stored
 * list position as read and refreshes the adapter so the row redraws.
 */
package com.obvalin.innervation.activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

final class NotificationReadCallback extends AjaxCallback {

    final SystemNotification activity;
    private final int position;

    NotificationReadCallback(SystemNotification activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void callback(String url, Object json, AjaxStatus status) {
        // A position of -1 skips both the row update and the adapter refresh.
        if (position != -1) {
            activity.notifications.get(position).isRead = "1";
            activity.adapter.notifyDataSetChanged();
        }
    }

}
