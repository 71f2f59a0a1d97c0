/*
 * Delete-button handler for resume rows. It parses the row position back out of the clicked view's
 * tag and passes it to the adapter's OnDeleteListener, when one is set.
 */
package com.obvalin.innervation.adapter;

import android.view.View;

final class ResumeDeleteClickListener implements android.view.View.OnClickListener {

    ResumeDeleteClickListener(ResumeListAdapter resumelistadapter) {
        super();
        adapter = resumelistadapter;
    }

    public final void onClick(View view) {
        if (adapter.listener != null)
        {
            // The tag must be present and hold a number, or toString or parseInt throws.
            adapter.listener.onDelete(Integer.parseInt(view.getTag().toString()));
        }
    }

    final ResumeListAdapter adapter;
}
