/*
 * Load-more and pull-to-refresh callbacks for the campus job list that update the fragment's
 * paging flags and start a JobListThread for the current keyword, passing true on refresh and
 * false on load more.
 */
package com.obvalin.innervation.fragment;

import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.XExpandableListView;

final class ExpandableListLoadListener
    implements XExpandableListView.XExpandableListViewListener
{
	final CampusJobFragment fragment;

    ExpandableListLoadListener(CampusJobFragment campusjobfragment)
    {
        fragment = campusjobfragment;
    }

    @Override
    public final void onLoadMore()
    {
        // More data is fetched only while jobList holds fewer than pageSize items; each fetch
        // moves beginIndex forward by 20, so 1 becomes 21.
        if(fragment.jobList.size() < fragment.pageSize)
        {
            fragment.isLoading = true;
            fragment.beginIndex = 20 + fragment.beginIndex;
            fragment.listView.mFooterView.setState(2);
            (fragment.new JobListThread(fragment.keyword, false)).start();
        }
    }

    @Override
    public final void onRefresh()
    {
        fragment.listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        // isRefreshing blocks overlapping refreshes; a refresh restarts paging at beginIndex 1 and
        // hides the footer.
        if(!fragment.isRefreshing)
        {
            fragment.isLoading = true;
            fragment.listView.mFooterView.hide();
            fragment.isRefreshing = true;
            fragment.beginIndex = 1;
            (fragment.new JobListThread(fragment.keyword, true)).start();
        }
    }
}
