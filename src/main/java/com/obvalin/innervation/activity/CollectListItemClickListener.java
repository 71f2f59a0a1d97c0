/*
 * Applies a pick from the collect list's filter popup. pageState chooses whether the picked label
 * becomes a type code or a publish-time code. The label is shown on the matching tab, the list
 * reloads through LoadCollectTask(true, 1), and the popup closes.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.session.LookupTables;

import java.util.HashMap;
import java.util.Map;

final class CollectListItemClickListener implements AdapterView.OnItemClickListener {
	final CollectListActivity activity;

	CollectListItemClickListener(CollectListActivity collectlistactivity) {
		super();
		activity = collectlistactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int pos, long arg4) {
		activity.emptyFromFilter = true;
		String text = (String) adapterview.getItemAtPosition(pos);
		if (activity.pageState == 0) {
			activity.allOptionLabel.setText(text);
			CollectListActivity collectlistactivity = activity;
			Map<String, String> map = new HashMap<String, String>();
			map.put("企业文章", "8");
			map.put("兼职", "92");
			map.put("兼职旅行", "9");
			map.put("实习", "93");
			map.put("全职", "91");
			map.put("招聘会", "3");
			map.put("宣讲会", "2");
			// A label missing from the map gives null, which is then stored as an empty string;
			// for example 全职 gives "91".
			collectlistactivity.filterType = map.get(text);
			if (activity.filterType == null)
				activity.filterType = "";
		} else {
			// Looked up in the shared publish-time table, with the same null-to-empty rule as the
			// type map.
			activity.publishTime = LookupTables.publishTimes().get(text);
			if (activity.publishTime == null)
				activity.publishTime = "";
			activity.dateOptionLabel.setText(text);
		}
		(activity.new LoadCollectTask(true, 1)).execute(new Void[0]);
		activity.popupWindow.dismiss();
	}
}
