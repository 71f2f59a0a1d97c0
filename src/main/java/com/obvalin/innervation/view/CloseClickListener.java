/*
 * Click handler for the share popup's cancel button; it only dismisses the ShareDialog it holds.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	CloseClickListener(ShareDialog sharePopup) {
		this.sharePopup = sharePopup;
	}

	final ShareDialog sharePopup;

	@Override
	public final void onClick(View view) {
		sharePopup.dismiss();
	}
}
