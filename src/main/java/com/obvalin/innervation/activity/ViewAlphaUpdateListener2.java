package com.obvalin.innervation.activity;

import android.view.View;

import com.nineoldandroids.b.a_2;

final class ViewAlphaUpdateListener2 implements com.nineoldandroids.a.m.b {
    final JobSearchActivity activity;
    private final View view;

    ViewAlphaUpdateListener2(JobSearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The value from d() must be a Float. Another type throws ClassCastException, and null throws
     * on unboxing.
     */
    @Override
    public final void a(com.nineoldandroids.a.m valueAnimator) {
        final float alpha = (Float) valueAnimator.d();
        a_2.b(this.view, alpha);
    }
}
