/*
 * Consumes recommended jobs for HomeFragment, turning at most four of them into RssPreview
 * entries. For a logged-in user, it also prunes the local recommendjobcache table and writes the
 * unread count into msgCnt of the extra item of type "6". A failed load only shows the message.
 */
package com.obvalin.innervation.fragment;

import android.database.Cursor;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.model.MyFollowItemObject;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.RssPreview;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.RecommendJobManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

final class RecommendJobsCallback
	implements RecommendJobManager.RecommendJobListener {
	final HomeFragment owner;
	
	RecommendJobsCallback(HomeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onJobsLoaded(List<RecommendJobInfo> jobs,
			boolean success, String message) {
		int unreadCount = 0;
		// Nothing changes while ActivityStack.isUnique reports true for the host activity.
		if(ActivityStack.getInstance().isUnique(
				(BaseActivity) owner.getActivity())) {
			return;
		}
		if (success) {
			// The previews list is cleared even when jobs is null, so a success with no jobs
			// refreshes an empty preview block.
			owner.previews.clear();
			if (null != jobs) {
				// For example, six jobs yield previews for indexes 0 to 3 only.
				for (int i = 0; i < jobs.size() && i < 4; i++) {
					RecommendJobInfo info = jobs.get(i);
					RssPreview p = new RssPreview();
					p.targetId = info.jobId;
					p.title = info.jobname;
					p.desc = info.entname;
					p.other = HotJobObject.getFormatSalary(
							info.maxsalary, info.minsalary);
					owner.previews.add(p);
				}
			}
			owner.refreshPreviewBlock();
			if(UserCenterFragment.isLoggedIn()) {
				for(MyFollowItemObject item : owner.extraFollowItems) {
					if(!"6".equals(item.type)) {
						continue;
					}
					LocalDataRepository repository = owner.dataLoader;
					String userId = AppConstants.currentUserId;
					// 删除4天前已读的推荐职位缓存，再统计未读数量
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.DATE, -4);
					String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
							.format(calendar.getTime());
					repository.database = repository.dbHelper.getWritableDatabase();
					// Only the current user's read rows (readstate "1") whose createtime sorts
					// before the cutoff text are deleted; the date is four days back in yyyy-MM-dd
					// form.
					repository.database.execSQL("delete from recommendjobcache where createtime < ? and userid = ? and readstate = ?",
							new Object[]{date, userId, "1"});
					if (repository.database != null) {
						repository.database.close();
					}
					// The writable handle used for the delete is closed, and a readable one is
					// opened for the count; both end closed.
					repository.database = repository.dbHelper.getReadableDatabase();
					String[] args = {userId, "0"};
					Cursor cursor = repository.database.rawQuery("select count(*) from recommendjobcache where userid=? and readstate=?",
							args);
					if (cursor.moveToNext()) {
						// unreadCount stays 0 when the query returns no row.
						unreadCount = cursor.getInt(0);
					}
					if (cursor != null) {
						cursor.close();
					}
					if (repository.database != null) {
						repository.database.close();
					}
					item.msgCnt = String.valueOf(unreadCount);
					break;
				}
				// The grid is notified even when no item of type "6" exists.
				owner.extraGridAdapter.notifyDataSetChanged();
			}
		} else {
			owner.showToast(message);
		}
	}
}
