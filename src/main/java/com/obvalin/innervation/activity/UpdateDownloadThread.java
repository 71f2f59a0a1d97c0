/*
 * Background thread that runs the activity's downloadApk with softAddress, keeping the download
 * off the UI thread.
 */
package com.obvalin.innervation.activity;

final class UpdateDownloadThread extends Thread {

    final UpdateSoftActivity activity;

    UpdateDownloadThread(UpdateSoftActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.downloadApk(activity.softAddress);
    }

}
