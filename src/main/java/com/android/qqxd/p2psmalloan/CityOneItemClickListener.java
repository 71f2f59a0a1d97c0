/*
 * Handles a tap on the first-level list. It records the chosen entry's name on the activity and
 * opens CityTwoListActivity for that entry with request code 1.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CityOneItemClickListener implements AdapterView.OnItemClickListener {
    CityOneItemClickListener(CityOneListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Position indexes activity.provinces directly, so that list must be the one backing the
        // adapter, in the same order.
        activity.proName = activity.provinces.get(position).getProName();
        System.out.println((new StringBuilder("ONE-->")).append(activity.provinces.get(position)).toString());
        // Both the ID and the name are passed on, so the next screen can build a combined label
        // from the name.
        activity.startActivityForResult((new Intent()).setClass(activity, com.android.qqxd.p2psmalloan.CityTwoListActivity.class).putExtra("ProID", activity.provinces.get(position).getProID()).putExtra("proName", activity.provinces.get(position).getProName()), 1);
    }

    private final CityOneListActivity activity;
}
