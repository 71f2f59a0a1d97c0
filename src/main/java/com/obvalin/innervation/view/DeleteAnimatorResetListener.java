/*
 * Clears the owner's locked flag when the animation it listens to ends; AnimatorListenerAdapter's
 * end callback fires both after normal completion and after cancel.
 */
package com.obvalin.innervation.view;

final class DeleteAnimatorResetListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final FunctionsDeleteListView mOwner;

    DeleteAnimatorResetListener(final FunctionsDeleteListView owner) {
        mOwner = owner;
    }


    @Override
    public final void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        mOwner.locked = false;
    }
}
