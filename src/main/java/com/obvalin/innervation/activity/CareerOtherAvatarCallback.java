/*
 * Receives bitmaps for CareerOtherActivity; onBitmapReady has an empty body, so the delivered
 * bitmap is applied to no view.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

final class CareerOtherAvatarCallback implements UserCenterActivity.BitmapCallback {
    final CareerOtherActivity activity;

    CareerOtherAvatarCallback(CareerOtherActivity a) {
        activity = a;
    }

    @Override
    public void onBitmapReady(Bitmap bmp) {
    }
}
