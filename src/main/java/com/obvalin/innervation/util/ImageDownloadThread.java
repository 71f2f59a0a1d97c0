/*
 * Downloads one image on a background thread. It fetches the URL, checks that the response is an
 * image and decodes it into a Bitmap. When external storage is mounted, it also writes the raw
 * bytes to the images directory, sets their permissions and stores a soft reference in the
 * ImageLoader's cache under the key loadImage looks up. The bitmap, which may be null, is posted
 * to the handler as message 0 so that the callback runs on the handler's thread. Any exception
 * ends the thread without posting anything.
 */
package com.obvalin.innervation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import com.obvalin.mobileframe.util.ServerAddress;

final class ImageDownloadThread extends Thread {
    ImageDownloadThread(ImageLoader imageLoader, String imageUrl, String cacheKey,
            Handler handler) {
        super();
        this.loader = imageLoader;
        this.url = imageUrl;
        // cacheSuffix is appended to the file path to form the cache key, so different suffixes
        // give different keys for the same file.
        this.cacheSuffix = cacheKey;
        this.handler = handler;
    }

    final ImageLoader loader;

    private final Handler handler;

    private final String url;

    private final String cacheSuffix;

    @Override
    public final void run() {
        Object localObject;
        InputStream localInputStream = null;
        Bitmap localBitmap = null;
        byte[] arrayOfByte = null;
        try {
            // The URL object is built only as a check: a malformed string throws
            // MalformedURLException, which is caught below, before any request is sent.
            new URL(this.url);
            HttpClient localHttpClient = new DefaultHttpClient();
            // The request goes to the address returned by ServerAddress.resolve for this URL, not
            // to the raw string.
            HttpGet localHttpGet = new HttpGet(ServerAddress.resolve(this.url));
            HttpResponse localHttpResponse = localHttpClient
                    .execute(localHttpGet);
            // BufferedHttpEntity holds the body in memory, and the content stream is read from
            // that buffer.
            BufferedHttpEntity localBufferedHttpEntity = new BufferedHttpEntity(
                    localHttpResponse.getEntity());
            localInputStream = localBufferedHttpEntity.getContent();
            // The content-type value must contain "image"; any other type, or a null value, makes
            // the thread give up.
            localObject = localBufferedHttpEntity.getContentType().getValue();

            if (localInputStream == null) {
                throw new RuntimeException("stream is null");
            } else if ((localObject == null) || !((String) localObject).contains("image")) {
                throw new RuntimeException("is not image");
            } else {
                try {
                    // readAllBytes also closes the stream. An OutOfMemoryError while reading
                    // leaves arrayOfByte null and skips saving. One thrown while decoding keeps
                    // the bytes but leaves the bitmap null.
                    arrayOfByte = ImageLoader.readAllBytes(localInputStream);
                    if (arrayOfByte != null)
                        localBitmap = BitmapFactory.decodeByteArray(
                                arrayOfByte, 0, arrayOfByte.length);
                } catch (OutOfMemoryError localOutOfMemoryError) {
                    localInputStream.close();
                    localOutOfMemoryError.printStackTrace();
                }

                // Saving and caching happen only when external storage is mounted and the body was
                // read. Otherwise the bitmap is still posted but not kept.
                if (arrayOfByte != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The file name is everything after the last slash of the URL, so two URLs
                    // ending in the same name share one file.
                    String str1 = this.url.substring(this.url.lastIndexOf("/") + 1);
                    Environment.getExternalStorageDirectory().getPath();
                    String savePath;
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        savePath = Environment.getExternalStorageDirectory().getPath()
                                + "/innervationjob/images/";
                    } else {
                        savePath = "/data/data/com.obvalin.innervation/images/";
                    };
                    File dir = new File(savePath);
                    File file = new File(savePath + str1);

                    if(!dir.exists()){
                        dir.mkdirs();
                    };
                    // The downloaded bytes are written as they arrived, not re-encoded from the
                    // bitmap. The writer is closed even if the write fails.
                    FileOutputStream imageWriter = new FileOutputStream(file);
                    try {
                        imageWriter.write(arrayOfByte);
                    } finally {
                        imageWriter.close();
                    }

                    try {
                        // Sets the directory to mode 705 and the file to 604 with the chmod
                        // command, waiting for each process and destroying it afterwards. Any
                        // failure is only printed.
                        Process chmodDir = Runtime.getRuntime().exec(new String[] { "chmod", "705", dir.getPath() });
                        try {
                            chmodDir.waitFor();
                        } finally {
                            chmodDir.destroy();
                        }
                        Process chmodFile = Runtime.getRuntime().exec(new String[] { "chmod", "604", file.getPath() });
                        try {
                            chmodFile.waitFor();
                        } finally {
                            chmodFile.destroy();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    };
                    localInputStream.close();

                    // The key is save path + file name + suffix, as loadImage builds it, so a
                    // later load with the same URL and suffix finds this bitmap while the soft
                    // reference lives.
                    this.loader.cache.put(savePath + str1 + this.cacheSuffix, new SoftReference<Bitmap>(
                            localBitmap));
                }
                // Posted whether or not the image was saved; obj carries the bitmap, which may be
                // null.
                localObject = this.handler.obtainMessage(0, localBitmap);
                this.handler.sendMessage((Message) localObject);
                return;
            }
        } catch (Exception localException) {
            // On failure the stream is closed and the trace printed. No message is sent, so the
            // callback is not called for this download.
            if (localInputStream != null) {
                try {
                    localInputStream.close();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }
            localException.printStackTrace();
        }
    }
}
