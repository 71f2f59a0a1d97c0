/*
 * Applies the same per-frame cross-scale as the fade-in listener; which way it runs depends only
 * on whether the animator's Float values rise or fall.
 */
package com.obvalin.innervation.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    FadeOutUpdateListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewHelper.setScaleX(fragment.scrollView, fraction);
        ViewHelper.setTranslationX(fragment.scrollView, fragment.scrollView.getMeasuredWidth() / 2 * (1 - fraction));
        // At fraction 0 the scroll view has scale 0 and the content layout has full scale with no
        // shift; at fraction 1 the roles swap.
        ViewHelper.setScaleX(fragment.contentLayout, 1 - fraction);
        ViewHelper.setTranslationX(fragment.contentLayout, -fragment.contentLayout.getMeasuredWidth() / 2 * fraction);
    }

    final JobSearchFragment fragment;
}
