/*
 * Starts the attachment capture screen for a result when clicked; the reply comes back to the
 * attachment list activity's onActivityResult with request code 1.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

final class AttachmentListAddListener implements View.OnClickListener {
	
	final AttachmentListActivity_qqxd activity;
	
	AttachmentListAddListener(AttachmentListActivity_qqxd activityPtr) {
		activity = activityPtr;
	}
	
	@Override
	public final void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, TakeAttachment_qqxd.class), 1);
	}

}
