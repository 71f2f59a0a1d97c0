/*
 * Back button of the basic info editor; a tap goes through onBackPressed, so the system back key's
 * behaviour runs here too.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class EditBasicInfoBackListener implements View.OnClickListener {
	final EditBasicInfoActivity activity;

	EditBasicInfoBackListener(EditBasicInfoActivity editbasicinfoactivity) {
		super();
		activity = editbasicinfoactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
