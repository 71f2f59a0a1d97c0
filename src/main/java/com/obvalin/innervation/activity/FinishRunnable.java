/*
 * Finishes the current activity of the VideoSpeechActivity reached through the JavaScript
 * interface, packaged as a Runnable so it can be run later.
 */
package com.obvalin.innervation.activity;

final class FinishRunnable implements Runnable
{
    final VideoSpeechActivity.JavaScriptInterface jsInterface;

    FinishRunnable(VideoSpeechActivity.JavaScriptInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run()
    {
        jsInterface.activity.currentActivity.finish();
    }
}
