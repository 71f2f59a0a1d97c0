/*
 * Click listener for a row's like control in AppListActivity.AppListAdapter. A logged-in user
 * starts a PraiseTask for the row's id at once; otherwise login is requested and
 * AppListLikeLoginCallback starts the same task afterwards.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.obvalin.innervation.fragment.UserCenterFragment;

import java.util.Map;

final class AppListLikeClickListener implements View.OnClickListener
{
    private final RelativeLayout layout;
    final AppListActivity.AppListAdapter outer;
    private final int position;

    AppListLikeClickListener(AppListActivity.AppListAdapter adapter, int position, final RelativeLayout layout)
    {
        this.outer = adapter;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view)
    {
        if (!UserCenterFragment.isLoggedIn())
        {
            UserCenterFragment.requireLogin(outer.activity.currentActivity, new AppListLikeLoginCallback(this, position, layout));
        }
        else
        {
        	// The row is a map whose id value is turned into text; the layout is passed so the
        	// task can update that row.
        	outer.activity.new PraiseTask(((Map<String, Object>)outer.getItem(position)).get("id").toString(), layout).execute();
        }
    }
}
