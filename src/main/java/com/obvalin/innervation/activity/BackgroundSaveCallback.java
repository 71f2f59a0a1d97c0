/*
 * Handles the server reply to saving the chosen background. A success header copies
 * currentBackground into HomeFragment's shared userInfo as a string, reloads the activity's data,
 * shows a toast and closes the screen. Otherwise the server description or a network-error toast
 * is shown. The save button is re-enabled and progress dismissed before the reply is inspected, so
 * the user can retry after any failure.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.ArticleDetailParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class BackgroundSaveCallback extends AjaxCallback<JSONObject> {
	final BackgroundListActivity activity;
	
	BackgroundSaveCallback(BackgroundListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		if(ActivityStack.getInstance().isUnique(activity.currentActivity))
			return;
		
		ViewUtils.setEnabled(activity.saveButton, true);
		activity.dismissProgress();
		
		if (json != null) {
			System.out.println(json.toString());
			
			ArticleDetailParser parser = new ArticleDetailParser(json);
			// Unlike the list callbacks, success here needs only the header code; the body is not
			// checked.
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				// e.g. background 3 is stored as "3".
				HomeFragment.userInfo.background = new StringBuilder(String.valueOf(activity.currentBackground)).toString();
				activity.onLoadData();
				Toast.makeText(activity.currentActivity, "保存成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} 
			else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					Toast.makeText(activity.currentActivity, parser.getResponse().mHeader.respDesc, Toast.LENGTH_SHORT).show();
				} 
				else {
					Toast.makeText(activity.currentActivity, R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		} 
		else {
			Toast.makeText(activity.currentActivity, R.string.network_error, Toast.LENGTH_SHORT)
					.show();
			System.out.println(status.getMessage());
		}
	}
}
