/*
 * Confirmation dialog for a single swipe-to-delete row, built on BaseCommonDialogFragment with the
 * title, message and button labels passed in. Confirming removes that row from the adapter and the
 * local repository and refreshes the activity; cancelling only closes the dialog.
 */
package com.obvalin.innervation.adapter;

import android.app.Dialog;

import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.fragment.BaseCommonDialogFragment;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LocalDataRepository;

final class DeleteDialogFragment extends BaseCommonDialogFragment {
    final DeleteClickListener owner;
    private final int position;
    private final RecommendJobInfo job;

    DeleteDialogFragment(final DeleteClickListener onClickListener, final String title,
            final String info, final String confirmName, final String cancelName,
            final int position, final RecommendJobInfo job) {
        super(title, info, confirmName, cancelName);
        this.owner = onClickListener;
        this.position = position;
        this.job = job;
    }

    @Override
    protected final void onConfirm(Dialog dialog) {
        // states and jobs are parallel lists, so both lose the same index to stay aligned;
        // openedPosition is reset because the opened row is the one being deleted.
        owner.adapter.states.remove(position);
        owner.adapter.openedPosition = -1;
        LocalDataRepository localDataRepository = new LocalDataRepository(owner.adapter.activity);
        // The repository delete uses the job captured when the icon was tapped, while the list
        // removals go by position.
        localDataRepository.deleteRecommendJob(AppConstants.currentUserId, job.id);
        owner.adapter.jobs.remove(position);

        if (owner.adapter.jobs.isEmpty()) {
            ((RecommendJobActivity) owner.adapter.activity).showEmptyView();
        }
        else {
            ((RecommendJobActivity) owner.adapter.activity).setTotalCount(owner.adapter.jobs.size());
            owner.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

    @Override
    protected final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
