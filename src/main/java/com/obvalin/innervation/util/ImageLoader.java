/*
 * Loads images by URL with two cache levels: files in an images directory, and soft references to
 * decoded bitmaps in a shared map. loadImage returns a bitmap at once when the file is already on
 * disk, decoding it again if the soft reference was cleared. Otherwise it starts an
 * ImageDownloadThread and returns null, and the bitmap reaches the callback later through
 * ImageLoadHandler. releaseImage recycles a cached bitmap and drops it from the map.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
    public interface ImageCallback {
        void onImageLoaded(Bitmap paramBitmap);
    }

    public static byte[] readAllBytes(InputStream paramInputStream)
            throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1. The input stream is closed
        // here, so callers must not read it again.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] arrayOfByte = new byte[1024];

        int j = paramInputStream.read(arrayOfByte);
        while (j != -1) {
            localByteArrayOutputStream.write(arrayOfByte, 0, j);
            j = paramInputStream.read(arrayOfByte);
        }

        localByteArrayOutputStream.close();
        paramInputStream.close();
        return localByteArrayOutputStream.toByteArray();
    }

    public final Bitmap loadImage(String paramString1, String paramString2,
            ImageCallback imageCallback) {
        // The handler is created on the calling thread, so loadImage must run on a thread with a
        // Looper, and the callback later runs there.
        ImageLoadHandler imageLoadHandler = new ImageLoadHandler(this, imageCallback,
                paramString1);

        int i = paramString1.lastIndexOf("/") + 1;
        String str1 = paramString1.substring(i);

        String str2;
        // External storage is used when mounted, and the app's data directory otherwise; the same
        // choice decides the cache key.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            str2 = Environment.getExternalStorageDirectory().getPath()
                    + "/innervationjob/images/";
        } else {
            str2 = "/data/data/com.obvalin.innervation/images/";
        }
        File localFile = new File(str2 + str1);
        Bitmap localBitmap = null;
        if (localFile.exists()) {
            // The key joins directory, file name and suffix; for example, file a.png with suffix s
            // gives the directory followed by "a.pngs".
            SoftReference<Bitmap> localBitmapRef = this.cache
                    .get(str2 + str1 + paramString2);
            if (localBitmapRef != null)
                localBitmap = localBitmapRef.get();
            if (localBitmap != null) {
                return localBitmap;
            } else {
                try {
                    // decodeFile may return null, and an OutOfMemoryError leaves localBitmap null.
                    // Either way a soft reference to null is cached, so the next call decodes
                    // again.
                    localBitmap = BitmapFactory.decodeFile(str2 + str1);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                this.cache.put(str2 + str1 + paramString2,
                        new SoftReference<Bitmap>(localBitmap));
            }
        } else {
            // A download starts only when the file is missing, and null is returned. On the disk
            // paths the callback is not used, because the bitmap is returned directly.
            new ImageDownloadThread(this, paramString1, paramString2,
                    imageLoadHandler).start();
        }
        return localBitmap;
    }

    public final void releaseImage(String paramString1, String paramString2) {
        int i = paramString1.lastIndexOf("/") + 1;
        String str1 = paramString1.substring(i);

        // The key always uses the external storage path, which matches the keys loadImage builds
        // while that storage is mounted.
        String str2 = Environment.getExternalStorageDirectory().getPath()
                + "/innervationjob/images/";
        if (cache.containsKey(str2 + str1 + paramString2)) {
            SoftReference<Bitmap> e = cache.get(str2 + str1
                    + paramString2);
            Bitmap localBitmap = e.get();
            if (localBitmap != null) {
                // Recycling frees the pixels, so nothing may draw this bitmap after it is
                // released.
                localBitmap.recycle();
            }
            cache.remove(str2 + str1 + paramString2);
        }
    }

    // Synchronized, as download threads put into it while the UI thread reads and removes.
    Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
}
