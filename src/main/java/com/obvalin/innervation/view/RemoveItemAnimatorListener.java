/*
 * Completes the removal of a single row once its animation ends. The item at the first pending
 * position is removed from the owner's adapter, and that row's view is slid back to translationX 0
 * and given mTargetHeight so it is usable again. The position is then dropped from positionViews
 * and pendingPositions, so each end call consumes exactly one queued position.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;

final class RemoveItemAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final FunctionsDeleteListView mOwner;

    private final int mTargetHeight;

    RemoveItemAnimatorListener(final FunctionsDeleteListView owner, final int targetHeight) {
        mOwner = owner;
        mTargetHeight = targetHeight;
    }


    @Override
    public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        // pendingPositions must be non-empty here, since get(0) throws on an empty list.
        mOwner.adapter.remove(mOwner.adapter.getItem(((Integer) mOwner.pendingPositions.get(0)).intValue()));
        View pendingView = mOwner.positionViews.get(mOwner.pendingPositions.get(0));
        ViewHelper.setTranslationX(pendingView, 0.0F);
        ViewGroup.LayoutParams params = pendingView.getLayoutParams();
        params.height = mTargetHeight;
        pendingView.setLayoutParams(params);
        mOwner.positionViews.remove(mOwner.pendingPositions.get(0));
        mOwner.pendingPositions.remove(0);
    }
}
