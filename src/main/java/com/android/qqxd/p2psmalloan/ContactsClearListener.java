package com.android.qqxd.p2psmalloan;

import android.view.View;

final class ContactsClearListener implements View.OnClickListener {
    ContactsClearListener(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg0) {
        // Clears the search and hides the clear button. The full list is restored only
        // when there are contacts.
        activity.searchEdit.setText("");
        activity.clearButton.setVisibility(View.GONE);
        if (activity.contacts.size() > 0 && activity.contacts != null) {
            activity.adapter.displayedContacts = activity.contacts;
            activity.noResultView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            activity.listView.invalidate();
        }
    }

    private final ContactsForMobileListActivity activity;
}
