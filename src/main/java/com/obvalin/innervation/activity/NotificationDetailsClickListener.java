/*
 * Click handler that calls finishWithResult on the NotificationDetails screen it was built with.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class NotificationDetailsClickListener implements View.OnClickListener {
	final NotificationDetails notificationDetails;

	NotificationDetailsClickListener(NotificationDetails details) {
		super();
		notificationDetails = details;
	}

	@Override
	public final void onClick(View view) {
		notificationDetails.finishWithResult();
	}
}
