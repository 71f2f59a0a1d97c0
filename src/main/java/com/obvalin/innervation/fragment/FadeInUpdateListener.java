/*
 * Cross-scales the scroll view and the content layout on each animation frame. The scroll view
 * takes the animated fraction as its X scale, and the content layout takes the rest.
 */
package com.obvalin.innervation.fragment;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    FadeInUpdateListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        ViewHelper.setScaleX(fragment.scrollView, fraction);
        // Width is halved in integer math: fraction 0.5 with width 401 gives 200 * 0.5 = 100 px of
        // shift.
        ViewHelper.setTranslationX(fragment.scrollView, fragment.scrollView.getMeasuredWidth() / 2 * (1 - fraction));
        ViewHelper.setScaleX(fragment.contentLayout, 1 - fraction);
        ViewHelper.setTranslationX(fragment.contentLayout, -fragment.contentLayout.getMeasuredWidth() / 2 * fraction);
    }

    final JobSearchFragment fragment;
}
