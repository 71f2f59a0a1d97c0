/*
 * When the slide-back animation ends, returns the row to state 1 (STATE_NORMAL) in the adapter and
 * refreshes the list, so getView redraws it with the normal icon and no delete icon.
 */
package com.obvalin.innervation.adapter;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final SlideTouchListener touchListener;

    private final int position;

    SlideAnimationListener(final SlideTouchListener touchListener, final int position) {
        this.touchListener = touchListener;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        touchListener.adapter.states.set(position, 1);
        touchListener.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
