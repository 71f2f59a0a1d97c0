/*
 * Finishes a batch delete once its collapse animation ends. For each collapsed row in turn, it
 * removes the data item from the owner's adapter, resets that row view's translation and saved
 * height, and drops its entries from positionViews and pendingPositions. The start, cancel and
 * repeat callbacks do nothing, and a cancelled animator still calls onAnimationEnd under the
 * Animator contract.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;

import java.util.List;

final class DeleteAnimatorEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FunctionsDeleteListView mOwner;

    private final List mItems;

    DeleteAnimatorEndListener(final FunctionsDeleteListView owner, final List items) {
        mOwner = owner;
        mItems = items;
    }


    @Override
    public final void onAnimationStart(final com.nineoldandroids.animation.Animator animation) {
    }


    @Override
    public final void onAnimationCancel(final com.nineoldandroids.animation.Animator animation) {
    }


    @Override
    public final void onAnimationRepeat(final com.nineoldandroids.animation.Animator animation) {
    }


    @Override
    public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        // Each pass consumes the head of pendingPositions, so that list needs at least as many
        // entries as mItems, and the i-th DeleteItem is paired with whatever position is first at
        // that moment.
        for (int i = 0; i < mItems.size(); i++) {
            mOwner.adapter.remove(mOwner.adapter.getItem(((Integer) mOwner.pendingPositions.get(0)).intValue()));
            View pendingView = mOwner.positionViews.get(mOwner.pendingPositions.get(0));
            ViewHelper.setTranslationX(pendingView, 0.0F);
            ViewGroup.LayoutParams params = pendingView.getLayoutParams();
            FunctionsDeleteListView.DeleteItem item = (FunctionsDeleteListView.DeleteItem) mItems.get(i);
            // Restoring the height saved before the collapse keeps the view, which ListView may
            // reuse for another row, from staying at its collapsed size.
            params.height = item.height;
            pendingView.setLayoutParams(params);
            mOwner.positionViews.remove(mOwner.pendingPositions.get(0));
            mOwner.pendingPositions.remove(0);
        }
    }
}
