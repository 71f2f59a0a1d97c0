/*
 * Stores the avatar bitmap as the UserCenterActivity's headBitmap once it is ready, replacing the
 * default head bitmap that UserInfoHandler set first.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;

final class AvatarCallbackImpl implements UserCenterActivity.BitmapCallback
{
    final UserInfoHandler userInfoHandler;

    AvatarCallbackImpl(UserInfoHandler userInfoHandler)
    {
        this.userInfoHandler = userInfoHandler;
    }

    @Override
    public final void onBitmapReady(Bitmap headBitmap)
    {
        userInfoHandler.activity.headBitmap = headBitmap;
    }
}
