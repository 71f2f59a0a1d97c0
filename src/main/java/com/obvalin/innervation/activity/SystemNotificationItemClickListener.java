/*
 * Handles taps on the system notification list, choosing an action by the tapped item's linktype.
 * Type "3" marks the item read with position -1 and opens DeliverListActivity for result with
 * request code 2. Type "4" only marks the item read at its list position. Any other type opens
 * NotificationDetails for result with request code 1, passing the id, the position and the
 * adapter's formatted time.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obvalin.innervation.model.NotificationInfo;

final class SystemNotificationItemClickListener implements OnItemClickListener {

    final SystemNotification activity;

    SystemNotificationItemClickListener(SystemNotification activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> pare
            , View view
            , int position
            , long id
            ) {
        NotificationInfo notification = activity.notifications.get(position);
        // The literal is compared first, so a null linktype falls through to the details branch.
        if ("3".equals(notification.linktype)) {
            SystemNotification.markNotificationRead(activity, notification.id, -1);
            Intent intent = new Intent(activity.currentActivity, DeliverListActivity.class);
            intent.putExtra("id", notification.id);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, 2);
        } else if ("4".equals(notification.linktype)) {
            SystemNotification.markNotificationRead(activity, notification.id, position);
        } else {
            Intent intent = new Intent(activity.currentActivity, NotificationDetails.class);
            if (notification != null) {
                intent.putExtra("id", notification.id);
                intent.putExtra("position", position);
                intent.putExtra("time", activity.adapter.formatTime(notification));
            }
            activity.startActivityForResult(intent, 1);
        }
    }

}
