/*
 * Moves a view sideways while a nineoldandroids ValueAnimator runs: on each frame the integer
 * animated value, less mStartValue, becomes the target's translationX, so the view sits at offset
 * 0 whenever the animator is at the start value.
 */
package com.obvalin.innervation.view;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

final class AlphaUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final FunctionsDeleteListView mOwner;

    private final View mTarget;
    private final int mStartValue;

    AlphaUpdateListener(final FunctionsDeleteListView owner, final View target, final int startValue) {
        mOwner = owner;
        mTarget = target;
        mStartValue = startValue;
    }


    @Override
    public final void onAnimationUpdate(final com.nineoldandroids.animation.ValueAnimator animation) {
        // The cast needs an animator that produces Integer values, such as one built with ofInt; a
        // float animator fails here.
        int value = (Integer) animation.getAnimatedValue();
        ViewHelper.setTranslationX(mTarget, (value - mStartValue));
    }
}
