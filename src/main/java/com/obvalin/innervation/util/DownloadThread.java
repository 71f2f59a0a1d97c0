/*
 * Downloads one APK on its own thread into a fixed file named job.apk, replacing any earlier one,
 * and reports to UpdateDownloader's handler. Progress messages go out while data is read. A final
 * message carries the saved path, and any exception closes what is open and sends the failure
 * message instead. The thread sets UpdateDownloader.isRunning as it starts.
 */
package com.obvalin.innervation.util;

import android.os.Environment;

import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包, 结果交给 UpdateDownloader 的 DownloadHandler: what 200, arg1 为进度,
 * 到 100 时 obj 为保存路径; 失败时 what 0
 */
final class DownloadThread extends Thread {
    final UpdateDownloader updater;
    private final String apkUrl;

    DownloadThread(UpdateDownloader updater, String apkUrl) {
        this.updater = updater;
        this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
        UpdateDownloader.isRunning = true;
        InputStream is = null;
        FileOutputStream os = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerAddress.resolve(apkUrl)).openConnection();
            connection.setConnectTimeout(15 * 1000);
            is = connection.getInputStream();
            // This is -1 when the server sends no length; then no progress messages go out, only
            // the final one.
            int length = connection.getContentLength();
            File dirFile = null;
            // External storage is used when it is mounted, otherwise the app's own data directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/innervationjob/apk/");
            } else {
                dirFile = new File("/data/data/com.obvalin.innervation/apk");
            }
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File outfile = new File(dirFile.getPath(), "job.apk");
            os = new FileOutputStream(outfile);
            byte[] buf = new byte[1024];
            int receiveSize = 0;
            int readNum;
            while ((readNum = is.read(buf)) != -1) {
                os.write(buf, 0, readNum);
                receiveSize += readNum;
                if (length > 0 && receiveSize < length) {
                    // The long cast keeps receiveSize * 100 from overflowing int past about 21 MB.
                    // For example, 512000 of 2048000 bytes gives 25. The receiveSize < length
                    // check leaves 100 for the final message, which carries the path.
                    updater.handler.obtainMessage(200, (int) ((long) receiveSize * 100 / length), 0).sendToTarget();
                }
            }
            is.close();
            os.close();
            connection.disconnect();
            try {
                // 安装程序要能读到私有目录里的安装包
                Runtime.getRuntime().exec("chmod 705 " + dirFile.getPath());
                Runtime.getRuntime().exec("chmod 604 " + outfile.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            updater.handler.obtainMessage(200, 100, 0, outfile.getPath()).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // The normal path closes these only after a full read, so on an exception they are
            // closed here.
            if (is != null) { try { is.close(); } catch (Exception ignored) { } }
            if (os != null) { try { os.close(); } catch (Exception ignored) { } }
            if (connection != null) { connection.disconnect(); }
            updater.handler.sendEmptyMessage(0);
        }
    }
}
