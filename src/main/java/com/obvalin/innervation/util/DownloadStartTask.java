package com.obvalin.innervation.util;

final class DownloadStartTask implements Runnable {
    /**
     * The download thread.
     */
    final ApkDownloader.DownloadThread downloadThread;

    /**
     * The Constructor.
     *
     * @param downloadThread
     *            the download thread
     */
    DownloadStartTask(ApkDownloader.DownloadThread downloadThread) {
        this.downloadThread = downloadThread;
    }

    @Override
    public void run() {
        downloadThread.callback.onFinish();
    }
}
