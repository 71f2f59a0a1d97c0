/*
 * Runs when a row's expand animation ends. It writes 2 into that row's states entry and asks the
 * list to redraw. It then records the row as the adapter's openedPosition and hands the two image
 * views it was built with to the adapter as contentView and actionView.
 */
package com.obvalin.innervation.adapter;

import android.view.animation.Animation;
import android.widget.ImageView;

final class ExpandAnimationListener implements Animation.AnimationListener {
    /**
     * Both image views are only held here until the animation ends, when they are passed on to the
     * adapter.
     */
    ExpandAnimationListener(SlideTouchListener ex, int i, ImageView imageview, ImageView imageview1) {
        super();
        owner = ex;
        position = i;
        prevView = imageview;
        nextView = imageview1;
    }

    public final void onAnimationEnd(Animation animation) {
        owner.adapter.states.set(position, 2);
        owner.adapter.notifyDataSetChanged();
        owner.adapter.openedPosition = position;
        owner.adapter.contentView = prevView;
        owner.adapter.actionView = nextView;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    final SlideTouchListener owner;
    private final int position;
    private final ImageView prevView;
    private final ImageView nextView;
}
