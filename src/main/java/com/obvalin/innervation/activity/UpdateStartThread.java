/*
 * Thread started by UpdateStartClickListener that calls its activity's downloadApk with
 * softAddress as read at run time.
 */
package com.obvalin.innervation.activity;

final class UpdateStartThread extends Thread {

    final UpdateStartClickListener owner;

    UpdateStartThread(UpdateStartClickListener updateStartClickListener) { owner = updateStartClickListener; }

    @Override
    public final void run() {
        owner.activity.downloadApk(owner.activity.softAddress);
    }

}
