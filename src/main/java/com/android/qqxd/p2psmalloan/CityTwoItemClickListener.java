/*
 * Handles a tap on the second-level list. It records the chosen city name and opens
 * CityThreeListActivity for that city with request code 1.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CityTwoItemClickListener implements AdapterView.OnItemClickListener {
    CityTwoItemClickListener(CityTwoListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.cityName = activity.cities.get(position).getCityName();
        // The "cityName" extra is proName followed directly by the city name, so "P" + "C" gives
        // "PC". This passes the label built so far to the third screen.
        activity.startActivityForResult((new Intent()).setClass(activity, com.android.qqxd.p2psmalloan.CityThreeListActivity.class).putExtra("CityID", activity.cities.get(position).getCityID()).putExtra("cityName", (new StringBuilder(String.valueOf(activity.proName))).append(activity.cities.get(position).getCityName()).toString()), 1);
    }

    private final CityTwoListActivity activity;
}
