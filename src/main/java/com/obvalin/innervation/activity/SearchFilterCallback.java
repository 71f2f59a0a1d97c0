/*
 * Starts a new job search when the search fragment reports that its search view was dismissed.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.fragment.JobSearchFragment;

final class SearchFilterCallback implements JobSearchFragment.OnSearchDismissListener {
    final JobSearchActivity activity;

    SearchFilterCallback(JobSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.doSearch();
    }
}
