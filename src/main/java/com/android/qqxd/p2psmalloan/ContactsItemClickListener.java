/*
 * Returns the tapped contact's name and phone number to the caller with RESULT_OK, then closes the
 * contact list.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ContactsItemClickListener implements AdapterView.OnItemClickListener {
    ContactsItemClickListener(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, IdAuthenActivity_qqxd.class);
        // Position indexes activity.contacts, the full list, so this listener matches the rows
        // only while the unfiltered list is displayed.
        intent.putExtra("NAME", activity.contacts.get(position).getName());
        intent.putExtra("NUM", activity.contacts.get(position).getPhone());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private final ContactsForMobileListActivity activity;
}
