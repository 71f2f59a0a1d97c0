/*
 * Runs on the UI thread when a job-list fetch fails: stops the list's refresh and load-more
 * indicators, runs the fragment's pending tasks, shows the worker's errorMessage as a short toast
 * and clears isLoading.
 */
package com.obvalin.innervation.fragment;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    final CampusJobFragment.JobListThread owner;

    ErrorToastRunnable(CampusJobFragment.JobListThread jobListThread) {
        owner = jobListThread;
    }

    @Override
    public void run() {
        owner.fragment.listView.stopRefresh();
        owner.fragment.listView.stopLoadMore();
        owner.fragment.runPendingTasks();

        Toast.makeText(owner.fragment.context, owner.errorMessage,
                Toast.LENGTH_SHORT).show();
        owner.fragment.isLoading = false;
    }
}
