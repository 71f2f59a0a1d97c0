/*
 * Runnable that sleeps two seconds on its own thread and then posts message 0x1501 to the splash
 * activity's handler.
 */
package com.obvalin.innervation.activity;

final class SplashDelayRunnable implements Runnable {

    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
            // 延时两秒后通知界面
            activity.splashHandler.sendEmptyMessage(0x1501);
        } catch (InterruptedException e) {
            // If the sleep is interrupted, the message is never sent.
            e.printStackTrace();
        }
    }

}
