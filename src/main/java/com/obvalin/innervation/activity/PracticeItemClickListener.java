/*
 * Click handler for one row of PracticeListActivity that opens the editor matching the practice's
 * etype and passes the practice as the "practice" extra. Codes "1" to "5" open the student union,
 * mass, class, certificate and award screens, in that order. Any other etype, including null,
 * opens nothing but still records the row index.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.Practice;

final class PracticeItemClickListener implements View.OnClickListener {
	final PracticeListActivity practiceListActivity;
	private final Practice practice;
	/**
	 * Row index, copied to editIndex on every click.
	 */
	private final int position;

	PracticeItemClickListener(PracticeListActivity activity, int index, Practice item) {
		super();
		practiceListActivity = activity;
		position = index;
		practice = item;
	}

	@Override
	public final void onClick(View view) {
		// Set before the branch, so editIndex changes even when no editor matches the etype.
		practiceListActivity.editIndex = position;
		if ("1".equals(practice.etype)) {
			Intent studentUnionIntent = new Intent(practiceListActivity.currentActivity, AddStudentUnionActivity.class);
			studentUnionIntent.putExtra("practice", practice);
			// Every editor opens with request code 2, which keeps edits apart from request code 1
			// used by PracticeListAddListener for adding.
			practiceListActivity.startActivityForResult(studentUnionIntent, 2);
		} else if ("2".equals(practice.etype)) {
			Intent massIntent = new Intent(practiceListActivity.currentActivity, AddMassActivity.class);
			massIntent.putExtra("practice", practice);
			practiceListActivity.startActivityForResult(massIntent, 2);
		} else if ("3".equals(practice.etype)) {
			Intent classIntent = new Intent(practiceListActivity.currentActivity, AddClasssActivity.class);
			classIntent.putExtra("practice", practice);
			practiceListActivity.startActivityForResult(classIntent, 2);
		} else if ("4".equals(practice.etype)) {
			Intent certificateIntent = new Intent(practiceListActivity.currentActivity, AddCertificateActivity.class);
			certificateIntent.putExtra("practice", practice);
			practiceListActivity.startActivityForResult(certificateIntent, 2);
		} else if ("5".equals(practice.etype)) {
			Intent awardIntent = new Intent(practiceListActivity.currentActivity, AddAwardActivity.class);
			awardIntent.putExtra("practice", practice);
			practiceListActivity.startActivityForResult(awardIntent, 2);
		}
	}
}
