/*
 * Turns the XML reply of a nearby-job search into HotJobObject rows for NearWorkActivity. onResult
 * first resets the loading, refresh and progress states, then parses the reply with
 * SearchResultParse and copies each PartjobInfo into a HotJobObject. On code "1" it clears jobList
 * when refreshing or appends to it otherwise. The parser's total count decides whether
 * pull-to-load stays enabled, and an empty jobList swaps the list for the no-result text.
 * onMessage resets the same states and toasts the message; both methods do nothing when
 * ActivityStack reports isUnique for the current activity.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.model.PartjobInfo;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.SearchResultParse;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.TextCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class NearWorkSearchCallback extends TextCallback {
	final NearWorkActivity nearWorkActivity;
	/**
	 * True replaces jobList and scrolls back to the top; false appends the new rows after the
	 * existing ones.
	 */
	private final boolean refresh;

	NearWorkSearchCallback(NearWorkActivity activity, boolean isRefresh) {
		super();
		nearWorkActivity = activity;
		refresh = isRefresh;
	}

	@Override
	public final void onResult(String response) {
		if (!ActivityStack.getInstance().isUnique(nearWorkActivity.currentActivity)) {
			NearWorkActivity.stopLoading(nearWorkActivity);
			// The refresh label shows the local time this reply arrived, formatted as
			// year-month-day hours:minutes:seconds.
			nearWorkActivity.listView.setRefreshTime((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
			nearWorkActivity.listView.stopRefresh();
			nearWorkActivity.dismissProgress();
			ArrayList<HotJobObject> jobs = new ArrayList<>();
			SearchResultParse parse = new SearchResultParse();
			ResponseObject responseObject = ResponseParser.parseXmlText(response, parse);
			// total number of results on the server, -1 when unknown
			int total;
			if ("1".equals(responseObject.code)) {
				if (!TextUtils.isEmpty(parse.count)) {
					try {
						// A count that is not a number falls back to -1, which leaves the footer
						// and pull-to-load state untouched below.
						total = Integer.parseInt(parse.count);
					} catch (Exception e) {
						e.printStackTrace();
						total = -1;
					}
				} else {
					total = -1;
				}
				if (responseObject.dataList != null) {
					for (ResponseData data : responseObject.dataList) {
						// The cast requires every entry in dataList to be a PartjobInfo. cityName
						// goes into the address field and workmode into type.
						PartjobInfo info = (PartjobInfo) data;
						HotJobObject job = new HotJobObject();
						job.entContactAddress = info.cityName;
						job.entName = info.entname;
						job.entId = info.entId;
						job.jobName = info.jobname;
						job.maxSalary = info.maxsalary;
						job.minSalary = info.minsalary;
						job.pubTime = info.updatetime;
						job.type = info.workmode;
						job.isTutor = info.istutor;
						job.jobId = info.jobid;
						job.distance = info.distance;
						jobs.add(job);
					}
				}
			} else if (!TextUtils.isEmpty(responseObject.msg)) {
				Toast.makeText(nearWorkActivity, responseObject.msg, Toast.LENGTH_SHORT).show();
				total = -1;
			} else {
				Toast.makeText(nearWorkActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
				total = -1;
			}

			// Only a successful reply changes jobList, so an error while loading a further page
			// keeps the rows already shown.
			if ("1".equals(responseObject.code)) {
				if (refresh) {
					nearWorkActivity.jobList.clear();
				}

				if (!jobs.isEmpty()) {
					nearWorkActivity.jobList.addAll(jobs);
				}

				nearWorkActivity.jobAdapter.notifyDataSetChanged();
				if (refresh) {
					nearWorkActivity.listView.setSelection(0);
				}
			}

			// Pull-to-load stays on while fewer rows are held than the server reports. For
			// example, 20 rows of a total of 45 keep the footer, while 45 of 45 hide it.
			if (total != -1) {
				if (nearWorkActivity.jobList.size() < total) {
					nearWorkActivity.listView.setPullLoadEnable(true);
					nearWorkActivity.listView.footerView.show();
				} else {
					nearWorkActivity.listView.setPullLoadEnable(false);
					nearWorkActivity.listView.footerView.hide();
				}
			}

			// Checked after every outcome, so a failed search with no rows held also shows the
			// no-result text.
			if (nearWorkActivity.jobList.isEmpty()) {
				nearWorkActivity.listView.setVisibility(View.GONE);
				nearWorkActivity.noDataView.setText("无搜索结果");
				nearWorkActivity.noDataView.setVisibility(View.VISIBLE);
			} else {
				nearWorkActivity.listView.setVisibility(View.VISIBLE);
				nearWorkActivity.noDataView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onMessage(String message) {
		if (!ActivityStack.getInstance().isUnique(nearWorkActivity.currentActivity)) {
			NearWorkActivity.stopLoading(nearWorkActivity);
			nearWorkActivity.dismissProgress();
			// The refresh label is blanked because no reply arrived to time-stamp the list.
			nearWorkActivity.listView.setRefreshTime("");
			nearWorkActivity.listView.stopRefresh();
			Toast.makeText(nearWorkActivity.currentActivity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
