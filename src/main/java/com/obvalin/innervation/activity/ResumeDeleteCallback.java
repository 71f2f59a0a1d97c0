/*
 * Handles the server's JSON reply to deleting the resume at the list position this callback was
 * built with.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ResumeDeleteParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class ResumeDeleteCallback extends AjaxCallback {
	private final int position;
	final ReadMyResumeActivity activity;
	
	ResumeDeleteCallback(ReadMyResumeActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void callback(String url, Object json, AjaxStatus status) {
		JSONObject jsonObject = (JSONObject) json;
		
		// Returns without dismissing progress when ActivityStack reports the activity as unique.
		if (ActivityStack.getInstance().isUnique(activity.currentActivity)) {
			return;
		}
		
		if (jsonObject != null) {
			ResumeDeleteParser parser = new ResumeDeleteParser(jsonObject);
			String code = parser.getResponse().mHeader.respCode;
			// Only respCode 2000 removes the row at the stored position and redraws the adapter;
			// any other code shows respDesc, or the network error when respDesc is empty, and a
			// null reply shows the network error too.
			if ("2000".equals(code)) {
				activity.resumes.remove(position);
				activity.resumeAdapter.notifyDataSetChanged();
				ReadMyResumeActivity.updateTipVisibility(activity);
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					activity.showMessage(activity.getResources().getString(R.string.network_error));
				}
			}
		} else {
			activity.showMessage(activity.getResources().getString(R.string.network_error));
		}
		// Progress closes on every path after the early return.
		activity.dismissProgress();
	}
}
