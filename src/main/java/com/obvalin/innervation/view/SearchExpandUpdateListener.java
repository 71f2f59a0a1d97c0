/*
 * Moves the search box widgets on each frame of the expand animation, with the same geometry as
 * SearchCollapseUpdateListener but without the edit-text fade.
 */
package com.obvalin.innervation.view;

import com.nineoldandroids.view.ViewHelper;

// 展开动画更新时移动控件的回调
final class SearchExpandUpdateListener implements
        com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final JobSearchSearchView view;

    SearchExpandUpdateListener(JobSearchSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        // Offsets are the animated value times backWidth or searchExtra, cast to int. For example,
        // value 0.5 with searchExtra 81 gives slideOffset 40, and both the search layout's right
        // edge and the cancel button shift by that amount.
        float value = (Float) animator.getAnimatedValue();

        // 根据动画当前值对各个控件进行移动
        view.scrollTo((int) (view.backWidth * value), 0);

        view.slideOffset = (int) (view.searchExtra * value);
        view.searchLayout.layout(view.searchLayout.getLeft(),
                view.searchLayout.getTop(), view.searchLayoutRight
                        + view.slideOffset, view.searchLayout.getBottom());
        view.cancelButton.layout(view.cancelLeft + view.slideOffset,
                view.cancelButton.getTop(), view.cancelLeft + view.slideOffset
                        + view.cancelButton.getWidth(),
                view.cancelButton.getBottom());

        if (view.searchText.length() != 0) {
            // The cancel button's alpha follows value directly, from invisible at 0 to opaque at
            // 1.
            ViewHelper.setAlpha(view.cancelButton, value);
        }

        if (view.listener != null) {
            JobSearchSearchView.SearchListener current = view.listener;
        }
    }
}
