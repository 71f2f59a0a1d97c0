/*
 * Opens JobDetailsActivity for the top job at the stored index, passing its id as "jobId".
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;

import com.obvalin.innervation.activity.JobDetailsActivity;

final class OpenJobDetailRunnable implements Runnable {

    OpenJobDetailRunnable(JobSearchFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void run() {
        Intent intent = new Intent(fragment.getActivity(), JobDetailsActivity.class);
        // The index must lie within topJobs when this runs, or get throws.
        intent.putExtra("jobId", fragment.topJobs.get(index).id);
        fragment.getActivity().startActivity(intent);
    }

    final JobSearchFragment fragment;
    private final int index;
}
