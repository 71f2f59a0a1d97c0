/*
 * Fetches recommended jobs from the server in the background, stores each one in the manager's
 * local repository and records today's date under the cache key. It then reports to the manager's
 * listener. On success the listener gets the full stored list for the current user, read back from
 * the repository; on failure it gets null and an error message. RecommendJobManager supplies the
 * cache key and date and decides whether a fetch is needed.
 */
package com.obvalin.innervation.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.RecommendJobParser;
import com.obvalin.innervation.parser.RequestBuilder;

import java.util.List;

final class RecommendJobFetchTask extends AsyncTask<Object, Object, Boolean> {
	private final String cacheKey;
	/**
	 * Written under cacheKey on success so the manager skips fetching again on the same day.
	 */
	private final String today;
	private String errorMessage;

	@Override
	protected Boolean doInBackground(Object... params) {
		return this.fetchJobs();
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The listener is read at completion, so a later loadRecommendJobs call that replaces it
		// receives this result.
		if (manager.listener != null) {
			if (result) {
				List<RecommendJobInfo> data = manager.jobStore
						.getRecommendJobs(AppConstants.currentUserId);
				manager.listener.onJobsLoaded(data, true, null);
			} else {
				manager.listener.onJobsLoaded(null, false, errorMessage);
			}
		}
	
	}		

	private Boolean fetchJobs() {
			RequestObject requestObject = new RequestObject();
			requestObject.appkey = "xm.mjobapp";
			requestObject.method = "isw.job.recommend.list";
			requestObject.map.put("userid", AppConstants.currentUserId);

			String xml = RequestBuilder.build(requestObject);

			RecommendJobParser recommendJobParser = new RecommendJobParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(xml,
						recommendJobParser);
				String string = "" + response.data;
				if ("1".equals(response.code)) {
		          
		          // 将今日标记下，代表今日已经获取过了
					manager.preferences.saveString(cacheKey, today);
					if (response.dataList != null && !response.dataList.isEmpty()) {
						// Items are stored starting from the last one in the response. The
						// location becomes regionname followed by location, so region "A" and
						// location "B" give "AB".
						for (int i = response.dataList.size() - 1; i >= 0; i--) {
							RecommendJobInfo item = (RecommendJobInfo) response.dataList.get(i);
							item.location = item.regionname + item.location;
							manager.jobStore.saveRecommendJob(item,
									AppConstants.currentUserId);
						}
					}
		          return true;
		        } else {
		        	// A non-success code uses the server message when present, otherwise the
		        	// generic network error.
		        	if (!TextUtils.isEmpty(response.msg)) {
		        		errorMessage = response.msg;		        		
		        	} else {
			        	errorMessage = manager.context.getResources().getString(R.string.network_error);
			        }
		        }
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = manager.context.getResources().getString(
								R.string.network_error);
			}

		// Reached for a non-success code and for any exception.
		return false;
	}

	RecommendJobFetchTask(RecommendJobManager manager, String cacheKey,
			String today) {
		super();
		this.manager = manager;
		this.cacheKey = cacheKey;
		this.today = today;
	}

	/**
	 * Owner that supplies the listener, preferences, repository and context.
	 */
	final RecommendJobManager manager;
}
