/*
 * Item-click handler that only sets selectedJob from the vocations entry at the clicked position
 * and starts no request; the position must be a valid index into vocations.
 */
package com.obvalin.innervation.fragment;

import android.view.View;
import android.widget.AdapterView;

final class VocationItemClickListener implements AdapterView.OnItemClickListener {
    final VocationStatFragment owner;

    VocationItemClickListener(VocationStatFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int index,
                            long l) {
        owner.selectedJob = owner.vocations.get(index).jobname;
    }
}
