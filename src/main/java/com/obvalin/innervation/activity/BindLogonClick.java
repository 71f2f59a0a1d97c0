/*
 * On click, opens LogonActivity with the boolean extra is_bind set to true; this listener does not
 * finish the confirm screen.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class BindLogonClick implements View.OnClickListener {
	
	final BindConfirmActivity activity;
	
	BindLogonClick(BindConfirmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.currentActivity,
				LogonActivity.class);
		i.putExtra("is_bind", true);
		activity.startActivity(i);
	}

}
