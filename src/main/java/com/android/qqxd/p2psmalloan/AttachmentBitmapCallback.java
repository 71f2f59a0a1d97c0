/*
 * Shows the bitmap from an ImageLoader load in the attachment screen's picView. When the bitmap is
 * null it shows the add-attachment placeholder drawable instead.
 */
package com.android.qqxd.p2psmalloan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.qqxd.p2psmalloan.util.ImageLoader;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

final class AttachmentBitmapCallback implements ImageLoader.OnBitmapLoadedListener {
    AttachmentBitmapCallback(TakeAttachment_qqxd attachment) {
        this.attachment = attachment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            attachment.picView.setImageDrawable(new BitmapDrawable(bitmap));
            return;
        } else {
            // For a null bitmap, the placeholder is looked up by name through ResourceUtil rather
            // than through a compiled resource constant.
            int id = ResourceUtil.getResourceId(attachment.getApplication(), "drawable", "qqxd_img_add_take_accessory");
            attachment.picView.setImageResource(id);
            return;
        }
    }

    private final TakeAttachment_qqxd attachment;
}
