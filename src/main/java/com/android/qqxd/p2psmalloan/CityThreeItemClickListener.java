/*
 * Handles a tap on the third-level list by returning the chosen district to the caller and closing
 * the screen.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CityThreeItemClickListener implements AdapterView.OnItemClickListener {
    CityThreeItemClickListener(CityThreeListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // parentName holds only the district's own name, which is sent separately as
        // "mDistrictName".
        activity.parentName = activity.districts.get(position).getDisName();
        // The cityName prefix and the district name are joined with no separator, so "AB" + "C"
        // gives "ABC". String.valueOf turns a null cityName into "null".
        String ss = (new StringBuilder(String.valueOf(activity.cityName))).append(activity.districts.get(position).getDisName()).toString();
        // RESULT_OK is what the caller expects.
        activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("district", ss).putExtra("mDistrictName", activity.parentName));
        activity.finish();
    }

    private final CityThreeListActivity activity;
}
