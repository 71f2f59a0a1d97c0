/*
 * Animates one view's height: on every frame the integer animated value is written into the given
 * LayoutParams and reapplied with setLayoutParams, which requests a new layout so the size change
 * appears on screen.
 */
package com.obvalin.innervation.view;

import android.view.View;
import android.view.ViewGroup;

final class LayoutHeightUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final FunctionsDeleteListView mOwner;

    private final ViewGroup.LayoutParams mParams;
    private final View mTarget;

    LayoutHeightUpdateListener(final FunctionsDeleteListView owner, final ViewGroup.LayoutParams params, final View target) {
        mOwner = owner;
        mParams = params;
        mTarget = target;
    }


    @Override
    public final void onAnimationUpdate(final com.nineoldandroids.animation.ValueAnimator animation) {
        mParams.height = (Integer) animation.getAnimatedValue();
        mTarget.setLayoutParams(mParams);
    }
}
