package com.obvalin.innervation.util;

final class DownloadProgressTask implements Runnable {
    /**
     * The download thread.
     */
    final ApkDownloader.DownloadThread downloadThread;
    private final int progress;

    /**
     * The Constructor.
     *
     * @param downloadThread
     *            the download thread
     * @param i
     *            the progress
     */
    DownloadProgressTask(ApkDownloader.DownloadThread downloadThread, final int i) {
        this.downloadThread = downloadThread;
        progress = i;
    }

    @Override
    public void run() {
        downloadThread.callback.onProgress(progress);
    }
}
