/*
 * Provides the current user's recommended jobs. It fetches from the server only when the date last
 * stored for this user differs from today; otherwise it reads the jobs from the local repository
 * and reports them at once. Without a logged-in user the listener is told of failure straight
 * away.
 */
package com.obvalin.innervation.util;

import android.content.Context;
import android.text.TextUtils;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.model.RecommendJobInfo;

import java.util.List;

public final class RecommendJobManager  {
	/**
	 * Package-private so RecommendJobFetchTask can report through it; replaced on each load call.
	 */
	RecommendJobListener listener;
	public static interface RecommendJobListener {
		public void onJobsLoaded(List<RecommendJobInfo> jobs, boolean success, String errorMessage);
	}

	Context context;
	public PreferenceStore preferences;
	LocalDataRepository jobStore;



    /**
     * Per-user key; for example, user id 42 gives recommendJob-user-42.
     */
    public static String getCacheKey() {
		return "recommendJob-user-" + AppConstants.currentUserId;
	}

	public RecommendJobManager(Context context) {
		super();
		this.context = context;
		preferences = new PreferenceStore(this.context, "sh_innervation");
		jobStore = new LocalDataRepository(this.context);
	}

	public void loadRecommendJobs(RecommendJobListener jobListener) {
		this.listener = jobListener;
		if (TextUtils.isEmpty(AppConstants.currentUserId)) {
			if (this.listener != null) {
				this.listener.onJobsLoaded(null, false, "");
			}
			return;
		}
		
		// 如果用户没登录，就直接获取不到
	    String recommendJobKey = getCacheKey();
	    // Compared as yyyy-MM-dd strings, so a new calendar day triggers a fetch, and a missing
	    // stored value also differs from today.
	    String today = DateUtil.formatCurrentTime("yyyy-MM-dd");
	    String lastFetchDate = preferences.getString(recommendJobKey);
	    
	    if (!today.equals(lastFetchDate)) {
	      // 如果和今日不一致，就更新
	    	new RecommendJobFetchTask(this, recommendJobKey, today).execute();;
	    } else {
	      if (listener != null) {
	  		List<RecommendJobInfo> data = jobStore
					.getRecommendJobs(AppConstants.currentUserId);
	        listener.onJobsLoaded(data, true, null);
	      }
	    }
	}
}
