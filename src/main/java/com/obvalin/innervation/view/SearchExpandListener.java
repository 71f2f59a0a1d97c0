/*
 * Handles the start and end of the search box's expand animation, setting the flags and the text
 * snapshot on JobSearchSearchView that the update listener reads.
 */
package com.obvalin.innervation.view;

import android.view.View;

// 展开动画开始和结束的回调
final class SearchExpandListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final JobSearchSearchView view;

    SearchExpandListener(JobSearchSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // 动画开始，设置状态信息
        view.started = true;
        view.expanded = true;
        // The trimmed text is captured for SearchExpandUpdateListener, which fades the cancel
        // button in only when the text is non-empty; with no text the button is GONE from the
        // start.
        view.searchText = view.searchEdit.getText().toString().trim();
        if (view.searchText.length() == 0) {
            view.cancelButton.setVisibility(View.GONE);
        } else {
            view.cancelButton.setVisibility(View.VISIBLE);
        }

        if (view.listener != null) {
            JobSearchSearchView.SearchListener current = view.listener;
        }
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // started goes back to false before onShow, so the listener sees the animation as
        // finished.
        view.started = false;
        view.setEnabled(true);

        if (view.listener != null) {
            view.listener.onShow();
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
