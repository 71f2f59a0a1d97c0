/*
 * Merges a page of remind records from a JSON reply into RemindRecordActivity's expandable list.
 * Past the isUnique guard it always stops the refresh and load-more indicators and dismisses
 * progress. On a 2000 reply with a body, it appends groups (clearing them first on refresh),
 * tracks loaded child items against the server total, sets the footer and expands every group.
 * Other replies show the server description or a network error, and the empty view is updated on
 * every path past the guard.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.parser.RemindRecordParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.DateUtil;

import org.json.JSONObject;

final class RemindRecordCallback extends AjaxCallback<JSONObject> {
	final RemindRecordActivity activity;
	private final boolean refresh;

	RemindRecordCallback(RemindRecordActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void callback(String url, JSONObject json, AjaxStatus status) {
		JSONObject jsonObject = json;

		if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
			return;
		}

		// The refresh time is set before the outcome is known, so failed requests also update it.
		activity.listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.dismissProgress();

		if (jsonObject != null) {
			System.out.println(jsonObject.toString());
			RemindRecordParser parser = new RemindRecordParser(jsonObject);

			// Success needs both code "2000" and a non-null body; a 2000 reply without a body
			// falls through to the message branches.
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				// A refresh restarts from empty.
				if (this.refresh) {
					activity.records.clear();
					// loadedItemCount counts child items, not groups, so it is reset together with
					// the list.
					activity.loadedItemCount = 0;
				}

				activity.totalCount = parser
						.getResponse().mBody.total;

				if (parser.getResponse().mBody.data != null) {
					for (int i = 0; i < parser
							.getResponse().mBody.data.size(); i++) {

						CampusJob item = parser
								.getResponse().mBody.data.get(i);
						// Every group's children are counted, including a group that is merged
						// rather than added.
						activity.loadedItemCount += item.list.size();
						// Only a page's first group can merge, when its holdTime equals that of
						// the last stored group. Example: a stored last group T with 3 items and
						// an incoming first group T with 2 items give one group of 5, and the
						// count rises by 2. The stored group's holdTime must be non-null for
						// equals.
						if ((i == 0)
								&& (!activity.records.isEmpty())
								&& (activity.records
										.get(activity.records.size() - 1).holdTime
										.equals(item.holdTime))) {
							activity.records.get(activity.records
									.size() - 1).list.addAll(item.list);
							continue;
						}
						activity.records.add(item);
					}
				}
				// The footer stays while fewer items are loaded than the total; for example, 20 of
				// 35 shows it, and 35 of 35 hides it.
				if (activity.loadedItemCount < parser
						.getResponse().mBody.total) {
					activity.listView.mFooterView.show();
				} else {
					activity.listView.mFooterView.hide();
				}
				activity.adapter.notifyDataSetChanged();
				// Expanding runs after notifyDataSetChanged so that newly added groups open as
				// well.
				for (int i = 0; i < activity.records.size(); i++) {
					activity.listView.expandGroup(i);
				}
			} else if (!TextUtils
					.isEmpty(parser.getResponse().mHeader.respDesc)) {
				Toast.makeText(activity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
			System.out.println(status.getMessage());
		}
		// Runs after any outcome.
		if (activity.records.isEmpty()) {
			// The empty view follows the stored records, so a failed load keeps showing any
			// earlier records.
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
