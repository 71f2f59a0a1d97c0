/*
 * Handles the reply to switching the talk reminder on or off. If the activity is alive, it makes
 * tipsLayout clickable again. On respCode "2000" it flips remindState between 0 and 1, shows a
 * confirmation and refreshes the tips through showTips. A null reply or any other code leaves
 * remindState unchanged.
 */
package com.obvalin.innervation.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.SetRemindParser;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class XuanJiangRemindCallback extends AjaxCallback {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void callback(String url, Object response, AjaxStatus status) {

		JSONObject json = (JSONObject) response;

		if (!ViewUtils.isActivityAlive(this.activity.currentActivity)) {
			return;
		}
		// tipsLayout is made clickable again before the reply is checked, so an empty or failed
		// reply still lets the user try again.
		ViewUtils.setClickable(this.activity.tipsLayout, true);
		if (json != null) {
			System.out.println(json.toString());
			String log = "zwzre===" + json.toString() + ",id="
					+ this.activity.campusId;
			SetRemindParser parser = new SetRemindParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)) {
				// remindState 0 means no reminder was set, so success on this path means the
				// reminder is now on.
				if (this.activity.remindState == 0) {
					this.activity.remindState = 1;
					// A single-line TextView is added at index 0 of the toast's LinearLayout. From
					// target SDK 30 a text toast has no view of its own, so the layout is set here.
					Toast t = new Toast(this.activity);
					t.setDuration(Toast.LENGTH_LONG);
					LinearLayout toastLayout = new LinearLayout(this.activity);
					t.setView(toastLayout);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			        toastLayout.setLayoutParams(params);
			        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
			        TextView tv = new TextView(this.activity.currentActivity);
			        tv.setSingleLine(true);
			        tv.setLayoutParams(params);
			        tv.setText("设置成功,宣讲会开始前一天和工作将通知您!");
			        tv.setTextColor(this.activity.getResources().getColor(R.color.white));
			        toastLayout.addView(tv,0);
			        // setPadding takes raw pixels, so 25 and 30 are not scaled by screen density.
			        toastLayout.setPadding(25, 30, 25, 30);
			        t.show();
				} else {
					this.activity.remindState = 0;
					this.activity.showMessage("取消成功");
				}
				// showTips receives the new state, so the tips view matches the reminder.
				this.activity.showTips(this.activity.remindState);
			}
		}
	}

	XuanJiangRemindCallback(XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
