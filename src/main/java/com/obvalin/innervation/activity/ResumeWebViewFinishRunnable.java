/*
 * Runnable that finishes the activity owning the script interface, so a page's close request ends
 * the screen.
 */
package com.obvalin.innervation.activity;

/**
 * JS要求关闭界面
 */
final class ResumeWebViewFinishRunnable implements Runnable {
    final ResumeWebViewActivity.JavaScriptInterface jsi;

    ResumeWebViewFinishRunnable(ResumeWebViewActivity.JavaScriptInterface jsi) {
        this.jsi = jsi;
    }

    @Override
    public final void run() {
        jsi.activity.finish();
    }
}
