package com.android.qqxd.p2psmalloan;

import android.view.View;

final class ContactsClearListener implements View.OnClickListener {
    ContactsClearListener(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        // Clears the search and hides the clear button (8 is GONE). The full list is restored only
        // when there are contacts.
        activity.searchEdit.setText("");
        activity.clearButton.setVisibility(8);
        if (activity.contacts.size() > 0 && activity.contacts != null) {
            activity.adapter.displayedContacts = activity.contacts;
            activity.noResultView.setVisibility(8);
            activity.adapter.notifyDataSetChanged();
            activity.listView.invalidate();
        }
    }

    private final ContactsForMobileListActivity activity;
}
