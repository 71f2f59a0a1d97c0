/*
 * Applies the result of a job list load to RecommendJobActivity. When refresh is true, it replaces
 * the adapter's jobs, sets totalCount from the list size, shows or hides the footer, switches
 * between the list and the empty layout, and ends the refresh. Otherwise it only shows the given
 * message. The result is dropped when ActivityStack reports isUnique for the activity, and
 * progress is dismissed before either branch runs.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.RecommendJobManager;

import java.util.Date;
import java.util.List;

/**
 * 职位列表回调
 */
final class RecommendJobListCallback implements RecommendJobManager.RecommendJobListener
{
    final RecommendJobActivity activity;

    RecommendJobListCallback( RecommendJobActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onJobsLoaded( List<RecommendJobInfo> jobs, boolean refresh, String message )
    {
        if ( ActivityStack.getInstance().isUnique( activity ) )
        {
            return;
        }
        activity.dismissProgress();

        // On this branch jobs must be non-null, because its size is read directly.
        if ( refresh )
        {
            activity.totalCount = jobs.size();

            // 设置数据
            activity.jobAdapter.setJobs( jobs );

            // The footer appears only when the total is larger than one page; for example,
            // pageSize 10 with 25 jobs shows it, and 10 jobs hide it.
            if ( activity.pageSize < activity.totalCount )
            {
                activity.jobListView.mFooterView.show();
            }
            else
            {
                activity.jobListView.mFooterView.hide();

            }

            // 判断是否有数据
            if ( activity.totalCount > 0 )
            {
                activity.emptyLayout.setVisibility( View.GONE );
                activity.editButton.setVisibility( View.VISIBLE );
                activity.suggestionLayout.setVisibility( View.VISIBLE );
                activity.jobListView.setVisibility( View.VISIBLE );
                activity.jobListView.setVisibility( View.VISIBLE );
                // On this path hasMore only records that at least one job loaded; it is read below
                // to set the edit button's visibility.
                activity.hasMore = true;
            }
            else
            {
                // emptyLayout is hidden and then shown again, so its final state is visible, with
                // the list and the edit controls hidden.
                activity.emptyLayout.setVisibility( View.GONE );
                activity.jobListView.setVisibility( View.GONE );

                activity.emptyLayout.setVisibility( View.VISIBLE );
                activity.selectAllButton.setVisibility( View.GONE );
                activity.cancelButton.setVisibility( View.GONE );
                activity.editButton.setVisibility( View.GONE );
                activity.hasMore = false;
            }

            // Both the pull-to-refresh and the load-more indicators are stopped, and the refresh
            // time is stamped using the activity's dateFormat.
            activity.jobListView.stopRefresh();
            activity.jobListView.stopLoadMore();
            activity.jobListView.setRefreshTime( activity.dateFormat.format( new Date() ) );

            // This overrides the visibility set above: with no jobs the edit button ends
            // INVISIBLE, keeping its space, rather than GONE.
            activity.editButton.setVisibility( ( activity.hasMore ? View.VISIBLE : View.INVISIBLE ) );

        }
        else
        {
            // A failed load leaves the current list, footer and indicators unchanged.
            activity.showMessage( message );
        }

    }
}
