/*
 * Runnable holding an AdvWvActivity JavaScript interface; running it finishes that activity's
 * currentActivity.
 */
package com.obvalin.innervation.activity;

final class AdvWvFinishRunnable implements Runnable
{
    final AdvWvActivity.JavaScriptInterface jsi;

    AdvWvFinishRunnable(AdvWvActivity.JavaScriptInterface jsi)
    {
        this.jsi = jsi;
    }

    @Override
    public final void run()
    {
        jsi.activity.currentActivity.finish();
    }
}
