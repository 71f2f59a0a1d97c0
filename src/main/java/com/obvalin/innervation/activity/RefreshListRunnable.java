/*
 * Turns the search fragment's search mode off when run.
 */
package com.obvalin.innervation.activity;

// 工作搜索 - 刷新界面
final class RefreshListRunnable implements Runnable {
    final JobSearchActivity activity;

    RefreshListRunnable(JobSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.searchFragment.setSearchMode(false);
    }
}
