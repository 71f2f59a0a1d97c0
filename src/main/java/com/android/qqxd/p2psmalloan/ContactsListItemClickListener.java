/*
 * Returns the tapped contact's name and phone number to the caller with RESULT_OK, then closes the
 * screen. It reads from the list given to its constructor rather than from the activity's full
 * list.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.entity.Contacts;

import java.util.List;

final class ContactsListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Pass the list the adapter is currently showing, because position indexes it directly. The
     * list is a raw List, so each element is cast to Contacts.
     */
    ContactsListItemClickListener(ContactsForMobileListActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, IdAuthenActivity_qqxd.class);
        intent.putExtra("NAME", ((Contacts) contacts.get(position)).getName());
        intent.putExtra("NUM", ((Contacts) contacts.get(position)).getPhone());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private final ContactsForMobileListActivity activity;
    private final List contacts;
}
