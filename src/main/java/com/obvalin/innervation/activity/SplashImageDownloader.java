/*
 * Downloads the welcome image named by the owning task's parser to external storage as splash.jpg,
 * replacing any earlier copy, and then records the image version and the start and end times in
 * the "sp_info" preferences. It is a Runnable, so the network and file work run on whichever
 * thread executes it. A URL or IO failure is printed and skips the preference writes, so the
 * stored version only advances after the copy loop finishes.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.os.Environment;

import com.obvalin.innervation.activity.SplashActivity.WelcomeInfoTask;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class SplashImageDownloader implements Runnable {

    final WelcomeInfoTask owner;
    private final int version;

    SplashImageDownloader(WelcomeInfoTask welcomeInfoTask, int version) {
        owner = welcomeInfoTask;
        this.version = version;
    }

    @Override
    public final void run() {

        URL fileurl;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            fileurl = new URL(ServerAddress.resolve(owner.welcomeParser.imgUrl));
            conn = (HttpURLConnection) fileurl
                    .openConnection();
            conn.setConnectTimeout(15000);
            is = conn.getInputStream();
            int length = -1;
            File tmpFile = new File(
                    Environment.getExternalStorageDirectory().getPath()
                            + "/innervationjob" + "/splash/");
            // mkdirs also creates any missing parent, so the whole innervationjob/splash path
            // exists before the file is made.
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            File file = new File(tmpFile.getPath(), "splash.jpg");
            // Deleting first means the download always starts from an empty file, even when an
            // older splash image is present.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((length = is.read(buf)) != -1) {
                fos.write(buf, 0, length);
            }
            is.close();
            fos.close();
            conn.disconnect();

            // 存储最新存储图片的版本号以及起止时间
            owner.activity.preferences.context.getSharedPreferences("sp_info", Context.MODE_PRIVATE).edit()
                    .putInt("key_welcome_img_version", version).commit();
            // Start and end times are joined with "&", e.g. start A and end B are stored as "A&B"
            // under key_welcome_img_start_time.
            String time = owner.welcomeParser.startTime + "&"
                    + owner.welcomeParser.endTime;
            owner.activity.preferences.context.getSharedPreferences("sp_info", Context.MODE_PRIVATE).edit()
                    .putString("key_welcome_img_start_time", time).commit();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // When an exception skips the explicit closes, the finally block still releases both
            // streams and the connection.
            closeQuietly(is);
            closeQuietly(fos);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes a stream when it is non-null, printing rather than rethrowing any IOException.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
