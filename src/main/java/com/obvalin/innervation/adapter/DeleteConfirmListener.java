/*
 * Runs when the multi-delete dialog is confirmed: removes each checked job from the adapter and
 * the local repository, returns every remaining row to the normal state, and updates the
 * activity's empty view, count and edit mode.
 */
package com.obvalin.innervation.adapter;

import android.content.DialogInterface;

import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LocalDataRepository;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final RecommendJobAdapter adapter;
    private final List positions;

    DeleteConfirmListener(final RecommendJobAdapter adapter, final List positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // positions must be in ascending order, as deleteSelected builds them; e.g. [2, 5, 7]
        // removes indices 2, 4 and 5, because each earlier removal shifts later rows down by one.
        for (int i = 0; i < positions.size(); i++) {
            // 由于删除会影响到position的值，所以需要在原来的值上减去删除个数
            final int toDelete = (Integer) positions.get(i) - i;
            adapter.states.remove(toDelete);
            final LocalDataRepository localDataRepository = new LocalDataRepository(adapter.activity);
            // The id is read from jobs before that entry is removed below.
            localDataRepository.deleteRecommendJob(AppConstants.currentUserId,
                    adapter.jobs.get(toDelete).id);
            adapter.jobs.remove(toDelete);
        }
        // All remaining rows go back to 1 (STATE_NORMAL), clearing leftover checkbox states.
        for (int i = 0; i < adapter.states.size(); i++) {
            adapter.states.set(i, 1);
        }

        if (adapter.jobs.isEmpty()) {
            ((RecommendJobActivity) adapter.activity).showEmptyView();
        }
        else {
            ((RecommendJobActivity) adapter.activity).setTotalCount(adapter.jobs.size());
            adapter.notifyDataSetChanged();
        }

        dialog.dismiss();

        ((RecommendJobActivity) adapter.activity).resetEditMode();
        dialog.dismiss();
    }
}
