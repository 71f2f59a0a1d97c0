/*
 * Maps a click on one of the top-job rows to its position and hands that position to the fragment.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class ChildItemClickListener implements View.OnClickListener {

    ChildItemClickListener(JobSearchFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        for (int i = 0; i < fragment.topJobsLayout.getChildCount(); i++) {
            // Views are matched by identity; a view that is not a direct child of topJobsLayout is
            // ignored.
            if (view == fragment.topJobsLayout.getChildAt(i)) {
                JobSearchFragment.hideKeyboardThenPost(fragment, i);
                break;
            }
        }
    }

    final JobSearchFragment fragment;
}
