/*
 * Stores a 180 by 180 thumbnail of the head bitmap that ImageViewLoader delivers for
 * UserCenterHandler's load request, as the fragment's headBitmap, reached through the handler's
 * owner.
 */
package com.obvalin.innervation.fragment;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.obvalin.innervation.activity.UserCenterActivity;

final class HeadImageCallback implements UserCenterActivity.BitmapCallback {
    final UserCenterHandler owner;

    HeadImageCallback(UserCenterHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        owner.owner.headBitmap = ThumbnailUtils.extractThumbnail(bitmap, 180, 180);
    }

}
