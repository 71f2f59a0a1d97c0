/*
 * Delivers a downloaded bitmap to the thread that created this handler, because Handler() binds to
 * the current thread's Looper. The ImageCallback gets the message's obj, which may be null, and
 * nothing is called when no callback was given.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler {
    ImageLoadHandler(ImageLoader imageLoader,
            ImageLoader.ImageCallback callback, String imageUrl) {
        super();
        this.loader = imageLoader;
        this.callback = callback;
        this.url = imageUrl;
    }

    final ImageLoader loader;

    private final ImageLoader.ImageCallback callback;

    private final String url;

    @Override
    public final void handleMessage(Message paramMessage) {
        if (this.callback != null)
            this.callback.onImageLoaded((Bitmap) paramMessage.obj);
    }
}
