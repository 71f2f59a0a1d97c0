/*
 * Click handler that opens AddPracticeActivity from PracticeListActivity with request code 1,
 * distinct from the code 2 used when an existing row is edited.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class PracticeListAddListener implements View.OnClickListener {
	final PracticeListActivity practiceListActivity;

	PracticeListAddListener(PracticeListActivity activity) {
		super();
		practiceListActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(practiceListActivity.currentActivity, AddPracticeActivity.class);
		practiceListActivity.startActivityForResult(intent, 1);
	}
}
