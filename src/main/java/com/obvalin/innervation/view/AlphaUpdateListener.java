package com.obvalin.innervation.view;

import android.view.View;

import com.nineoldandroids.b.a_2;

final class AlphaUpdateListener implements com.nineoldandroids.a.m.b {

    final FunctionsDeleteListView mOwner;

    private final View mTarget;
    private final int mStartValue;

    AlphaUpdateListener(final FunctionsDeleteListView owner, final View target, final int startValue) {
        mOwner = owner;
        mTarget = target;
        mStartValue = startValue;
    }


    @Override
    public final void a(final com.nineoldandroids.a.m animation) {
        int value = (Integer) animation.d();
        // Passes the current int value minus the start value. For example, 250 with a start of 100
        // gives 150.
        a_2.d(mTarget, (value - mStartValue));
    }
}
