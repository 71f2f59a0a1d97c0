/*
 * Dialog button handler for NearWorkActivity that puts the location-failure text in noDataView,
 * makes it visible and ends the loading state through NearWorkActivity.stopLoading.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.view.View;

import com.obvalin.innervation.R;

final class NearWorkLocationFailListener implements DialogInterface.OnClickListener {
	final NearWorkActivity nearWorkActivity;

	NearWorkLocationFailListener(NearWorkActivity activity) {
		super();
		nearWorkActivity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		nearWorkActivity.noDataView.setText(R.string.nearwork_location_faile);
		nearWorkActivity.noDataView.setVisibility(View.VISIBLE);
		NearWorkActivity.stopLoading(nearWorkActivity);
	}
}
