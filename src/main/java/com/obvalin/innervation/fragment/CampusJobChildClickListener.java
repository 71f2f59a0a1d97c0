/*
 * Opens a detail activity for a tapped child row of the campus job list, choosing the activity by
 * the fragment's jobType and passing that type plus the row's id.
 */
package com.obvalin.innervation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.obvalin.innervation.activity.CampusJobDetailActivity;
import com.obvalin.innervation.activity.XuanJiangHuiDetailsAcitvity;

final class CampusJobChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {

    CampusJobChildClickListener(CampusJobFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Type 1 goes to the XuanJiangHui details screen; every other type, including 0 or a
        // negative value, goes to the campus job detail screen.
        if (fragment.jobType == 1) {
            fragment.startActivity((new Intent(fragment.context, XuanJiangHuiDetailsAcitvity.class)).putExtra("type", fragment.jobType)
                    .putExtra("id", fragment.jobList.get(groupPosition).list.get(childPosition).id));
        } else {
            fragment.startActivity((new Intent(fragment.context, CampusJobDetailActivity.class))
                    .putExtra("type", fragment.jobType)
                    .putExtra("id",
                            fragment.jobList.get(groupPosition).list.get(childPosition).id));
        }
        // Returning false reports the click to the list as not handled.
        return false;
    }

    final CampusJobFragment fragment;
}
