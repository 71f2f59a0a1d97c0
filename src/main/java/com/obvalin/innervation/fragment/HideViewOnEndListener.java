/*
 * Removes the scroll view from layout once its animation ends and, when asked at construction,
 * posts the dismiss callback 100 ms later.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class HideViewOnEndListener implements Animator.AnimatorListener {

    HideViewOnEndListener(JobSearchFragment fragment, boolean hideAfterDelay) {
        this.fragment = fragment;
        this.hideAfterDelay = hideAfterDelay;
    }

    /**
     * Start, cancel and repeat are ignored; a cancelled animator still reaches onAnimationEnd, so
     * the view is hidden either way.
     */
    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        fragment.scrollView.setVisibility(View.GONE);
        if (hideAfterDelay) {
            fragment.searchEditText.postDelayed(new DelayedCallbackRunnable(this), 100L);
        }
    }

    final JobSearchFragment fragment;
    private final boolean hideAfterDelay;
}
