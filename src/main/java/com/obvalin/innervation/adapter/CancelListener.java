/*
 * Negative-button handler for the delete confirmation that RecommendJobAdapter.deleteSelected
 * shows; it only dismisses the dialog, so jobs and selection states stay as they were.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final RecommendJobAdapter adapter;

    CancelListener(final RecommendJobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
