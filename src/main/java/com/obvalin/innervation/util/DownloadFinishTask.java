package com.obvalin.innervation.util;

final class DownloadFinishTask implements Runnable {
    /**
     * The download thread.
     */
    final ApkDownloader.DownloadThread downloadThread;
    private final boolean success;

    /**
     * The Constructor.
     *
     * @param downloadThread
     *            the download thread
     * @param isSuccess
     *            the success flag
     */
    DownloadFinishTask(ApkDownloader.DownloadThread downloadThread, final boolean isSuccess) {
        this.downloadThread = downloadThread;
        success = isSuccess;
    }

    @Override
    public void run() {
        downloadThread.callback.onResult(success);
    }
}
