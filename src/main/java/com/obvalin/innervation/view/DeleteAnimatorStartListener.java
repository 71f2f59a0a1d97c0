/*
 * When one row's animation ends, sets the owner's locked flag; the batch delete starts only if
 * animatorPositions maps this animator to lastDeletedPosition, so earlier rows just lock.
 */
package com.obvalin.innervation.view;

final class DeleteAnimatorStartListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final FunctionsDeleteListView mOwner;

    DeleteAnimatorStartListener(final FunctionsDeleteListView owner) {
        mOwner = owner;
    }


    @Override
    public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        mOwner.locked = true;
        // Unboxing throws NullPointerException if this animator was never put in
        // animatorPositions.
        if (mOwner.animatorPositions.get(animation).intValue() == mOwner.lastDeletedPosition) {
            mOwner.startBatchDelete();
        }
    }
}
