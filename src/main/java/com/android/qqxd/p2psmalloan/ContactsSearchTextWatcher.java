/*
 * Filters the contact list live as the search text changes. Non-empty text makes the activity
 * filter and points the adapter at filteredContacts. Empty text restores the full contacts list,
 * or shows the empty view when there are none. Only onTextChanged does any work.
 */
package com.android.qqxd.p2psmalloan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactsSearchTextWatcher implements TextWatcher {
    ContactsSearchTextWatcher(ContactsForMobileListActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the clear button.
        if (s.length() != 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            // filterContacts must run before the adapter swap so that filteredContacts matches the
            // current text.
            activity.filterContacts(s.toString());
            // When the full list is empty the swap is skipped, and the adapter keeps whatever it
            // was showing.
            if (activity.contacts.size() > 0 && activity.contacts != null) {
                activity.adapter.displayedContacts = activity.filteredContacts;
                activity.adapter.notifyDataSetChanged();
                activity.listView.invalidate();
            }
            return;
        }
        else {
            // With the search cleared, the clear button and the no-result view are hidden before
            // the full list comes back.
            activity.clearButton.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
            // Reinstalls the listener that indexes activity.contacts, which matches the full list
            // shown again below.
            activity.listView.setOnItemClickListener(new ContactsItemClickListener(activity));
            if (activity.contacts.size() > 0 && activity.contacts != null) {
                activity.adapter.displayedContacts = activity.contacts;
                activity.adapter.notifyDataSetChanged();
                activity.listView.invalidate();
            } else {
                // With no contacts at all, the empty view is shown instead of refreshing the list.
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
    }

    private final ContactsForMobileListActivity activity;
}
