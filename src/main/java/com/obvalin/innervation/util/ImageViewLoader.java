/*
 * Wraps one static ImageLoader that every call shares, so its cache serves every screen. Each load
 * builds a callback for the target view. When loadImage returns a bitmap at once, that same
 * callback gets it synchronously, so cached and downloaded images are shown the same way.
 * toRoundBitmap masks a bitmap to a rounded rectangle.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.obvalin.innervation.activity.UserCenterActivity;

/**
 * ImageLoader 的静态入口：一个共用的 ImageLoader，图片加载后显示到 ImageView 上。
 */
public final class ImageViewLoader {

    private static final ImageLoader imageLoader = new ImageLoader();

    /**
     * 已缓存的图片立即显示，否则下载完成后由 ImageViewCallback 显示。
     */
    public static void loadImage(ImageView imageView, String cacheTag, String url) {
        ImageViewCallback callback = new ImageViewCallback(imageView);
        Bitmap bitmap = imageLoader.loadImage(url, cacheTag, callback);
        if (bitmap != null) {
            callback.onImageLoaded(bitmap);
        }
    }

    /**
     * 头像：图片先交给 listener（可为null），再裁成圆形显示。
     */
    public static void loadImage(ImageView imageView, String cacheTag, String url,
            UserCenterActivity.BitmapCallback listener) {
        AvatarImageCallback callback = new AvatarImageCallback(listener, imageView);
        Bitmap bitmap = imageLoader.loadImage(url, cacheTag, callback);
        if (bitmap != null) {
            callback.onImageLoaded(bitmap);
        }
    }

    /**
     * 裁成圆形（以宽度的一半为圆角半径），与 UserCenterActivity 中头像的裁剪相同。
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // Integer division runs before the value is widened to float, so a width of 101 gives a
        // radius of 50. A square input such as 120x120, with radius 60, becomes a circle.
        float roundPx = bitmap.getWidth() / 2;
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent, so pixels outside the shape stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // Only the alpha of the grey paint matters here. SRC_IN keeps the source bitmap's pixels
        // where the drawn shape is opaque and drops the rest.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundBitmap;
    }
}
