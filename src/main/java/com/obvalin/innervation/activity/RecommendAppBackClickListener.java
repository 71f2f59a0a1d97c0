/*
 * Closes the recommended-app screen when tapped, without setting a result.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class RecommendAppBackClickListener implements View.OnClickListener {
	final RecommendAppActivity activity;
	
	RecommendAppBackClickListener(RecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
