/*
 * Moves focus to the phone field and asks the input method manager to show the soft keyboard for
 * it; focus is requested first because the keyboard is shown for the focused field.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class EditBasicInfoFocusListener implements View.OnClickListener {
	final EditBasicInfoActivity activity;

	EditBasicInfoFocusListener(
			EditBasicInfoActivity editbasicinfoactivity) {
		super();
		activity = editbasicinfoactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.phoneEdit.requestFocus();
		((InputMethodManager) activity.phoneEdit.getContext()
				.getSystemService("input_method")).showSoftInput(
				activity.phoneEdit, 0);
	}
}
