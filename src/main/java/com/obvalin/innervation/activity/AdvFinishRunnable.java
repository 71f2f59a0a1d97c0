/*
 * Runnable holding an AdvActivity JavaScript interface; running it finishes that activity's
 * currentActivity.
 */
package com.obvalin.innervation.activity;

final class AdvFinishRunnable implements Runnable
{
    final AdvActivity.JavaScriptInterface jsi;

    AdvFinishRunnable(AdvActivity.JavaScriptInterface jsi)
    {
        this.jsi = jsi;
    }

    @Override
    public final void run()
    {
        jsi.activity.currentActivity.finish();
    }
}
