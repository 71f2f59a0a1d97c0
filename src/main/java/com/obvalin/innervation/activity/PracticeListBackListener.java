/*
 * Back button handler. When dirty is set, it puts the resume on the activity's own intent as
 * "userResume" and returns that with RESULT_OK. The activity finishes either way, with no result
 * set when nothing changed.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PracticeListBackListener implements View.OnClickListener {
	final PracticeListActivity practiceListActivity;

	PracticeListBackListener(PracticeListActivity activity) {
		super();
		practiceListActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (practiceListActivity.dirty) {
			Intent intent = practiceListActivity.getIntent().putExtra("userResume", practiceListActivity.resume);
			practiceListActivity.setResult(Activity.RESULT_OK, intent);
		}

		practiceListActivity.finish();
	}
}
