/*
 * On click, opens RegisterActivity with is_bind_qq set to true, then finishes the bind
 * confirmation activity so back navigation does not return to it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class BindRegisterClick implements View.OnClickListener {
	
	final BindConfirmActivity activity;
	
	BindRegisterClick(BindConfirmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.currentActivity,
				RegisterActivity.class);
		i.putExtra("is_bind_qq", true);
		activity.startActivity(i);
		activity.finish();
	}

}
