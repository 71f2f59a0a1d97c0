/*
 * When the university picker is cancelled, the saved city picker is shown again with its
 * right-side animation, stepping back one level.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class DialogFallbackListener implements PickerDialog.CancelListener {
	final CityListSelectListener parent;
	private final PickerDialog dialog;

	DialogFallbackListener(CityListSelectListener parent, PickerDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
    public void onCancel() {
		this.dialog.setRightAnimation();
		this.dialog.show();
    }
}
