/*
 * Handles picks in the delivery list's filter popup. allOptionIndex, set by the two tab listeners,
 * decides whether the picked label becomes a work-type code or a date-range code. The label is
 * then shown on the matching tab, the list reloads and the popup closes.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.session.LookupTables;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies a popup pick to typeFilter or dateRangeFilter, then starts DeliverListTask(true, 1).
 */
final class DeliverListFilterItemClickListener implements
		AdapterView.OnItemClickListener {
	final DeliverListActivity activity;

	DeliverListFilterItemClickListener(
			DeliverListActivity deliverlistactivity) {
		super();
		activity = deliverlistactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long arg4) {
		activity.emptyFromFilter = true;
		String text = (String) adapterview.getItemAtPosition(pos);
		if (activity.allOptionIndex == 0) {
			activity.allOptionLabel.setText(text);
			DeliverListActivity deliverlistactivity = activity;
			Map<String, String> map = new HashMap<String, String>();
			map.put("全部", "0");
			map.put("全职", "1");
			map.put("兼职", "2");
			map.put("实习", "3");
			// A label missing from the map gives null and is stored as ""; for example 全部 gives
			// "0".
			deliverlistactivity.typeFilter = map.get(text);
			if (activity.typeFilter == null)
				activity.typeFilter = "";
		} else {
			// The date range comes from the same shared publish-time table the collect list uses.
			activity.dateRangeFilter = LookupTables.publishTimes().get(text);
			if (activity.dateRangeFilter == null)
				activity.dateRangeFilter = "";
			activity.dateOptionLabel.setText(text);
		}
		activity.new DeliverListTask(true, 1)
		.execute(new Void[0]);
		activity.filterPopup.dismiss();
	}
}
