/*
 * Click handler that opens the notification's linkaddress through NotificationDetails.openLink.
 * The click does nothing when notificationInfo is null or its linktype is "2".
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class NotificationLinkClickListener implements View.OnClickListener {
	final NotificationDetails notificationDetails;

	NotificationLinkClickListener(NotificationDetails details) {
		super();
		notificationDetails = details;
	}

	@Override
	public final void onClick(View view) {
		if (notificationDetails.notificationInfo != null && !"2".equals(notificationDetails.notificationInfo.linktype)) {
			NotificationDetails.openLink(notificationDetails.notificationInfo.linkaddress, notificationDetails.currentActivity);
		}
	}
}
