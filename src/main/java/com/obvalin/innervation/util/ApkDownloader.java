/*
 * Downloads files on background threads, one thread per URL, and reports start, progress and
 * result back through a handler. Callers go through the single shared instance: download refuses
 * blank URLs and URLs already in flight, and each DownloadThread removes its URL from the shared
 * list under the instance lock when it ends. The file goes to an apk folder on external storage
 * when that storage is mounted, or to the app's data directory otherwise, replacing any older file
 * with the same name.
 */
package com.obvalin.innervation.util;

import android.os.Environment;
import android.os.Handler;

import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The Apk Downloader. which is a async downloader.
 * 
 */
public final class ApkDownloader {

    /**
     * Created with no Looper argument, so it binds to the thread that first loads this class;
     * every callback posted from download threads runs on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * URLs with a running DownloadThread; read and changed only while holding this instance's
     * lock, which blocks duplicate downloads of the same URL.
     */
    private List<String> downloadingUrls = new ArrayList<String>();

    /**
     * The singleton downloader.
     */
    private static ApkDownloader instance = new ApkDownloader();

    /**
     * The Constructor.
     */
    private ApkDownloader() {

    }

    /**
     * Gets the singleton instance.
     * 
     * @return the ApkDownloader
     */
    public static ApkDownloader getInstance() {
        return instance;
    }

    /**
     * Download the file from the URL.
     * 
     * @param url
     *            the url
     * @param fileName
     *            the file name
     * @param callback
     *            the callback
     */
    public synchronized void download(final String url, final String fileName, final OperationCallback callback) {
        // A null or whitespace-only URL is ignored with no callback at all.
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // A second request for a URL still downloading returns silently, and its callback is never
        // used.
        if (downloadingUrls.contains(url)) {
            return;
        }
        downloadingUrls.add(url);
        DownloadThread t = new DownloadThread(url, fileName, callback);
        t.start();
    }

    /**
     * Returns whether the url is downloading.
     * 
     * @param url
     *            the url
     * @return true means the url is downloading, otherwise return false.
     */
    public synchronized boolean isDownloading(final String url) {
        if (url == null || url.trim().length() == 0) {
            return false;
        }
        return downloadingUrls.contains(url);
    }

    final class DownloadThread extends Thread {
        private String url;
        OperationCallback callback;
        private String fileName;

        public DownloadThread(final String url, final String fileName,
                final OperationCallback callback) {
            this.url = url;
            this.callback = callback;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            super.run();
            // Posted before the connection opens, so the start notice arrives even when connecting
            // later fails.
            mainHandler.post(new DownloadStartTask(this));
            boolean isSuccess = true;
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream os = null;
            try {
                connection = (HttpURLConnection) new URL(ServerAddress.resolve(url)).openConnection();
                connection.setConnectTimeout(15 * 1000);// 设置超时时间
                is = connection.getInputStream();

                int length = connection.getContentLength();
                // The server sent no length, so progress is measured against 10 MB; with 5 MB
                // received the reported percentage is 50.
                if (length == -1) {
                    length = 10 * 1024 * 1024;
                }
                File dirFile = null;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    dirFile = new File(Environment.getExternalStorageDirectory().getPath()
                            + "/innervationjob/apk/");
                } else {
                    dirFile = new File("/data/data/com.obvalin.innervation/apk");
                }
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                File outfile = new File(dirFile.getPath(), fileName);
                // An existing file of the same name is deleted first, so a partly written earlier
                // download is not appended to.
                if (outfile.exists()) {
                    outfile.delete();
                }
                outfile.createNewFile();
                try {
                    // Sets the folder and file permissions through a shell command; any failure
                    // here is printed and the download goes on.
                    Runtime.getRuntime().exec("chmod 705 " + dirFile.getPath());
                    Runtime.getRuntime().exec("chmod 604 " + outfile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                os = new FileOutputStream(outfile);
                byte buf[] = new byte[1024];
                int progress = -1;
                int receiveSize = 0;
                while (true) {
                    int readNum = is.read(buf);
                    if (readNum == -1) {
                        break;
                    }
                    os.write(buf, 0, readNum);
                    receiveSize += readNum;
                    // The 100L makes the product a long: at 30 MB received, 31,457,280 × 100 is
                    // past the int limit, but the long math gives the right percentage.
                    int i = (int) (receiveSize * 100L / length);
                    // Uses >= rather than >, so the same percentage is posted again for each 1 KB
                    // chunk that leaves it unchanged.
                    if (i >= progress) {
                        progress = i;
                        mainHandler.post(new DownloadProgressTask(this, i));
                    }
                }
                is.close();
                os.close();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            } finally {
                // Runs on both the success and the failure path; close errors here are only
                // printed and never change isSuccess.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // The result is posted before the URL leaves the list, and after the streams are
            // closed.
            mainHandler.post(new DownloadFinishTask(this, isSuccess));
            synchronized (ApkDownloader.this) {
                downloadingUrls.remove(url);
            }
        }
    }
}
