package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContactsPermissionListener implements View.OnClickListener {
    ContactsPermissionListener(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        // Opens this app's system details page so the user can grant the contacts permission
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
        // Started without a result, so this screen is not told when the user comes back from
        // settings.
        activity.startActivity(intent);
    }

    private final ContactsForMobileListActivity activity;
}
