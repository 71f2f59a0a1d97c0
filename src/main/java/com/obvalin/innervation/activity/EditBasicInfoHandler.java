/*
 * Reacts on the main thread to the steps of saving basic info, keyed by arg1, but only while
 * ActivityStack's isUnique returns false for this activity. -1 toasts the error text. 0 reports
 * success and passes the resume on. 1 starts UpdateUserInfoTask on a new thread. Any other value
 * only marks the progress for closing. pendingDismiss decides whether the progress dialog is
 * closed after the switch.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.RecommendJobManager;

final class EditBasicInfoHandler extends Handler {
	final EditBasicInfoActivity activity;

	EditBasicInfoHandler(EditBasicInfoActivity editbasicinfoactivity) {
		super();
		activity = editbasicinfoactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (!ActivityStack.getInstance().isUnique(activity.currentActivity)) {
			switch (message.arg1) {
			case -1:
				activity.pendingDismiss = true;
				String s = (String) message.obj;
				Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				activity.pendingDismiss = false;
				// With entryIndex "1" the toast and the next step differ: the flow goes on to
				// EducationListActivity with flag true and request code 10. Null or any other
				// value sets result 1001 and finishes.
				if ("1".equals(activity.entryIndex)) {
					String s2 = "保存成功";
					Toast.makeText(activity, s2, Toast.LENGTH_SHORT).show();
				} else {
					String s1 = "修改成功";
					Toast.makeText(activity, s1, Toast.LENGTH_SHORT).show();
				}
				AppConstants.tutorRequested = true;
				Intent intent = activity.getIntent();
				intent.putExtra("userResume", activity.resume);
				if (activity.entryIndex != null) {
					if ("1".equals(activity.entryIndex)) {
						intent.putExtra("flag", true);
						intent.setClass(activity.currentActivity,
								EducationListActivity.class);
						activity.startActivityForResult(intent, 10);
					} else {
						activity.setResult(1001, intent);
						activity.finish();
					}
				} else {
					activity.setResult(1001, intent);
					activity.finish();
				}
				RecommendJobManager recommendJobManager = new RecommendJobManager(
						activity);
				if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
					// With a user id present, the recommend job cache is cleared by writing an
					// empty string under its key.
					recommendJobManager.preferences.saveString(RecommendJobManager.getCacheKey(), "");
				}
				activity.dismissProgress();
				break;
			case 1:
				(new Thread(activity.new UpdateUserInfoTask(activity.userInfo))).start();
				break;
			default:
				activity.pendingDismiss = true;
				break;
			}
			if (activity.pendingDismiss)
				activity.dismissProgress();
		}
	}
}
