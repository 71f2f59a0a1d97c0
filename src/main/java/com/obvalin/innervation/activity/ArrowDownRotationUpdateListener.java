package com.obvalin.innervation.activity;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ArrowDownRotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final JobSearchActivity activity;
    private final View view;

    ArrowDownRotationUpdateListener(JobSearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The animated value (degrees) must be a Float. Another type throws ClassCastException, and null throws
     * on unboxing.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float rotation = (Float) valueAnimator.getAnimatedValue();
        ViewHelper.setRotation(this.view, rotation);
    }
}
