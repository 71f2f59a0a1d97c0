/*
 * Moves and fades the search box widgets on each frame of the collapse animation, using the
 * animated float and the sizes stored on JobSearchSearchView.
 */
package com.obvalin.innervation.view;

import android.os.Build;

import com.nineoldandroids.view.ViewHelper;

// 收回动画更新时移动控件的回调
final class SearchCollapseUpdateListener implements
        com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final JobSearchSearchView view;

    SearchCollapseUpdateListener(JobSearchSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
        // The view scrolls by backWidth times value, and both the search layout's right edge and
        // the cancel button shift by searchExtra times value, truncated to int. For example,
        // backWidth 100 at value 0.25 scrolls to 25.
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
            if (view.textChanged && view.sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // When the text changed, the edit text fades out and back in. Value 0.25 gives
                // alpha 0.5, 0.5 gives 0, 0.75 gives 0.5 and 1 gives 1. The text is set to
                // searchname during the lower half, while it is faint.
                if (value > 0.5f) {
                    ViewHelper.setAlpha(view.searchEdit,
                            1.0f - (1.0f - value) * 2.0f);
                } else {
                    view.searchEdit.setText(view.jobSearchInfo.searchname);
                    ViewHelper.setAlpha(view.searchEdit, 1.0f - value
                            * 2.0f);
                }
            }
            // The cancel button's alpha follows value directly, and only when there is text.
            ViewHelper.setAlpha(view.cancelButton, value);
        }

        if (view.listener != null) {
            JobSearchSearchView.SearchListener current = view.listener;
        }
    }
}
