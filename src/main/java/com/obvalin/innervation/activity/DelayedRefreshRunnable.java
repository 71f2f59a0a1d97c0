/*
 * Background task that waits one second, then sets the details activity's loadingFlag and sends an
 * empty message 0 to its messageHandler.
 */
package com.obvalin.innervation.activity;

import java.util.concurrent.TimeUnit;

final class DelayedRefreshRunnable implements Runnable
{
    final JobDetailsResultHandler handler;
    
    DelayedRefreshRunnable(JobDetailsResultHandler handler)
    {
        super();
        this.handler = handler;
    }

    // Lets the handler dismiss the progress after one second
    @Override
    public final void run()
    {
        try {
            // The sleep blocks the calling thread, so this task needs its own thread, as
            // JobDetailsResultHandler gives it. An interrupt skips both the flag and the message.
            TimeUnit.MILLISECONDS.sleep(1000L);
            this.handler.activity.loadingFlag = true;
            this.handler.activity.messageHandler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
