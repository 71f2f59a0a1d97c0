/*
 * Click handler that dismisses its PostTimeDialog and does nothing else, like the cancel listener.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	DismissClickListener(PostTimeDialog dialog) {
		this.dialog = dialog;
	}

	final PostTimeDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
