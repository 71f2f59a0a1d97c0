/*
 * Reads resume visit records from a JSON reply and hands them to the activity.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ResumeObject;
import com.obvalin.innervation.parser.ResumeRecordParser;
import com.obvalin.innervation.util.ActivityStack;

import java.util.List;

import org.json.JSONObject;

final class ResumeVisitedCallback extends AjaxCallback {
	final ReadMyResumeActivity activity;
	
	ResumeVisitedCallback(ReadMyResumeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, Object json, AjaxStatus status) {
		JSONObject jsonObject = (JSONObject) json;
		
		// Returns without dismissing progress when ActivityStack reports the activity as unique.
		if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
			return;
		}
		
		if (jsonObject != null) {
			ResumeRecordParser parser = new ResumeRecordParser(jsonObject);
			String code = parser.getResponse().mHeader.respCode;
			if ("2000".equals(code)) {
				// A null or empty list skips setResumes, leaving the current rows in place, but
				// tip visibility is still updated.
				List<ResumeObject> visitedResumes = parser.getResponse().mBody.resumeVisiteds;
				// 获取简历访问记录
				if (visitedResumes != null && visitedResumes.size() > 0) {
					ReadMyResumeActivity.setResumes(activity, visitedResumes);
				}

				ReadMyResumeActivity.updateTipVisibility(activity);
				
			} else {
				// For any code other than 2000, the server's respDesc is shown, or the generic
				// network error when respDesc is empty.
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					activity.showMessage(activity.getResources().getString(R.string.network_error));
				}
			}
		} else {
			activity.showMessage(activity.getResources().getString(R.string.network_error));
		}
		activity.dismissProgress();
	}
}
