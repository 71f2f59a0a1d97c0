/*
 * Re-enables the career-talk list view when the delete callback posts this through the activity
 * handler, so the list accepts touches again after a delete response.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class MyCareerTalkRefreshRunnable implements Runnable {

    final MyCareerTalkDeleteCallback parent;

    MyCareerTalkRefreshRunnable(MyCareerTalkDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ViewUtils.setEnabled(parent.activity.listView , true);
    }
}
