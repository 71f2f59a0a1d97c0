/*
 * Finishes ContactsForMobileListActivity when its back view is clicked. No result is set, so the
 * caller gets RESULT_CANCELED unless one was set earlier.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class ContactsBackListener implements View.OnClickListener {
    ContactsBackListener(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        activity.finish();
    }

    private final ContactsForMobileListActivity activity;
}
