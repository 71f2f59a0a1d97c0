/*
 * Click handler that empties the name input of the AddCertificateActivity it was built with by
 * setting its text to an empty string.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class AddCertificateClearListener implements View.OnClickListener {
	final AddCertificateActivity addCertificateActivity;

	AddCertificateClearListener(AddCertificateActivity activity) {
		super();
		addCertificateActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		addCertificateActivity.nameInput.setText("");
	}
}
