/*
 * Negative-button handler for the photo preview. It recycles the decoded bitmap when one exists,
 * which happens only for local files, and then dismisses the dialog.
 */
package com.obvalin.innervation.view;

import android.content.DialogInterface;

final class PreviewCancelListener implements DialogInterface.OnClickListener {
	final PhotoPreviewDialog preview;

	PreviewCancelListener(PhotoPreviewDialog preview) {
		this.preview = preview;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (preview.bitmap != null) {
			preview.bitmap.recycle();
		}
		dialog.dismiss();
	}
}
