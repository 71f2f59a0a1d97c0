package com.obvalin.innervation.view;

import android.view.View;
import android.view.ViewGroup;

final class LayoutHeightUpdateListener implements com.nineoldandroids.a.m.b {

    final FunctionsDeleteListView mOwner;

    private final ViewGroup.LayoutParams mParams;
    private final View mTarget;

    LayoutHeightUpdateListener(final FunctionsDeleteListView owner, final ViewGroup.LayoutParams params, final View target) {
        mOwner = owner;
        mParams = params;
        mTarget = target;
    }


    @Override
    public final void a(final com.nineoldandroids.a.m animation) {
        // Writes the int value into the shared params. setLayoutParams is what makes the new
        // height take effect.
        mParams.height = (Integer) animation.d();
        mTarget.setLayoutParams(mParams);
    }
}
