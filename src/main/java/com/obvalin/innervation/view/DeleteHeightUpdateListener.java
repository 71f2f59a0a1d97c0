/*
 * Collapses several rows with one height animator. On each frame, every DeleteItem whose saved
 * height is at least the animated value is set to that value, so taller rows start shrinking first
 * and shorter rows join once the value falls to their height.
 */
package com.obvalin.innervation.view;

import java.util.List;

final class DeleteHeightUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final FunctionsDeleteListView mOwner;

    private final List mItems;

    DeleteHeightUpdateListener(final FunctionsDeleteListView owner, final List items) {
        mOwner = owner;
        mItems = items;
    }


    @Override
    public final void onAnimationUpdate(final com.nineoldandroids.animation.ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        for (int i = 0; i < mItems.size(); i++) {
            FunctionsDeleteListView.DeleteItem item = (FunctionsDeleteListView.DeleteItem) mItems.get(i);
            // Example: rows of 120 and 80 at value 100 change only the 120 row; at value 70 both
            // become 70.
            if (value <= (item.height)) {
                item.layoutParams.height = value;
                item.view.setLayoutParams(item.layoutParams);
            }
        }
    }
}
