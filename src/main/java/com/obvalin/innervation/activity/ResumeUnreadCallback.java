/*
 * Handles the JSON reply that counts unread resume records for MyResumeActivity. Unless
 * ActivityStack reports isUnique for the current activity, a "2000" header code updates the
 * checkNumText badge. Any other code shows respDesc, or the network error text when respDesc is
 * empty. A null result also shows the network error text.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ResumeRecordUnReadParser;
import com.obvalin.innervation.util.ActivityStack;

import org.json.JSONObject;

final class ResumeUnreadCallback extends AjaxCallback {
	final MyResumeActivity myResumeActivity;

	ResumeUnreadCallback(MyResumeActivity activity) {
		super();
		this.myResumeActivity = activity;
	}

	@Override
	public final void callback(String url, Object result, AjaxStatus status) {
		JSONObject json = (JSONObject) result;
		if (!ActivityStack.getInstance().isUnique(this.myResumeActivity.currentActivity)) {
			if (json != null) {
				ResumeRecordUnReadParser parser = new ResumeRecordUnReadParser(json);
				if ("2000".equals(parser.getResponse().mHeader.respCode)) {
					int unreadCount = parser.getResponse().mBody.unreadCount;
					// Zero or negative counts hide the badge; positive counts show it with the
					// number.
					if (unreadCount <= 0) {
						this.myResumeActivity.checkNumText.setVisibility(View.GONE);
					} else {
						this.myResumeActivity.checkNumText.setVisibility(View.VISIBLE);
						// The count is shown as its decimal text, so 7 becomes "7".
						this.myResumeActivity.checkNumText.setText(unreadCount + "");
					}
				} else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					this.myResumeActivity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					this.myResumeActivity.showMessage(this.myResumeActivity.getResources().getString(R.string.network_error));
				}
			} else {
				this.myResumeActivity.showMessage(this.myResumeActivity.getResources().getString(R.string.network_error));
			}

			// Placed after all branches, so progress is dismissed on success and failure alike
			// once the guard passes.
			this.myResumeActivity.dismissProgress();
		}
	}
}
