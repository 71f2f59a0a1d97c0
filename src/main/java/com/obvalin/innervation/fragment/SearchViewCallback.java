/*
 * Reacts to the search view finishing its show or hide transition. Both cases hide the touch
 * blocker and call JobSearchFragment.resetAnimating.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

import com.obvalin.innervation.view.JobSearchSearchView;

final class SearchViewCallback implements JobSearchSearchView.SearchListener {

    SearchViewCallback(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onShow() {
    	fragment.touchBlocker.setVisibility(View.GONE);
        JobSearchFragment.resetAnimating(fragment);
    }

    public final void onHide() {
    	fragment.touchBlocker.setVisibility(View.GONE);
        JobSearchFragment.resetAnimating(fragment);
    }

    final JobSearchFragment fragment;
}
