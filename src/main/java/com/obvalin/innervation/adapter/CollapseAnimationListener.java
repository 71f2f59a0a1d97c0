/*
 * Runs when a row's collapse animation ends. It writes 1 into that row's entry of the adapter's
 * states list, asks the list to redraw, and sets openedPosition back to -1.
 */
package com.obvalin.innervation.adapter;

import android.view.animation.Animation;

final class CollapseAnimationListener implements Animation.AnimationListener {
    CollapseAnimationListener(SlideTouchListener slidetouchlistener, int i) {
        super();
        owner = slidetouchlistener;
        position = i;
    }

    public final void onAnimationEnd(Animation animation) {
        owner.adapter.states.set(position, 1);
        owner.adapter.notifyDataSetChanged();
        owner.adapter.openedPosition = -1;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    final SlideTouchListener owner;
    private final int position;
}
