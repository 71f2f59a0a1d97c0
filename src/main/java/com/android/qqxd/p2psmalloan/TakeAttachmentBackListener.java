/*
 * Finishes TakeAttachment_qqxd when its back view is clicked, closing the attachment screen.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class TakeAttachmentBackListener implements View.OnClickListener {
    TakeAttachmentBackListener(TakeAttachment_qqxd attachment) {
        this.attachment = attachment;
    }

    public final void onClick(View view) {
        attachment.finish();
    }

    private final TakeAttachment_qqxd attachment;
}
