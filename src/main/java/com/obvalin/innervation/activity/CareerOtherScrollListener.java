/*
 * Drives paging for CareerOtherActivity's list: once the last row is visible it consumes the
 * hasMore flag and either hides the footer or shows it and starts another LoadUserTask.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AbsListView;

final class CareerOtherScrollListener implements AbsListView.OnScrollListener {
    final CareerOtherActivity activity;

    CareerOtherScrollListener(CareerOtherActivity a) {
        activity = a;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            // hasMore is cleared before loading, so repeated scroll callbacks start no second task
            // until the activity sets it again. Example: 20 loaded of totalCount 45 shows the
            // footer and loads; 45 of 45 hides it.
            if (activity.hasMore) {
                activity.hasMore = false;
                if (activity.careerList == null
                        || (activity.careerList != null && activity.careerList.size() >= activity.totalCount)) {
                    activity.footerView.setVisibility(View.GONE);
                } else {
                    activity.footerView.setVisibility(View.VISIBLE);
                    activity.new LoadUserTask().execute();
                }
            }

        }

    }

}
