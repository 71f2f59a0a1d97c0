/*
 * Task that finishes the current activity reached through FamilyActivity's JavaScript interface;
 * it is meant to run on the UI thread.
 */
package com.obvalin.innervation.activity;

/**
 * JS要求关闭界面
 */
final class JsFinishRunnable implements Runnable
{
    final FamilyActivity.JavaScriptInterface jsInterface;

    JsFinishRunnable(FamilyActivity.JavaScriptInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run()
    {
        jsInterface.activity.currentActivity.finish();
    }
}
