/*
 * Restores the search fragment's text, then runs a new job search on the search screen.
 */
package com.obvalin.innervation.activity;

final class SearchRunnable implements Runnable {
    final JobSearchActivity activity;
    private final String name;

    SearchRunnable(JobSearchActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        String log = "search name=" + name;

        this.activity.searchFragment.restoreSearchText();
        activity.doSearch();
    }
}
