/*
 * Looks up the phone number in SMS using a key built from "job-" plus the device key. If the first
 * lookup fails, it sends the phone request and retries, stopping at the first success. Because it
 * can sleep for up to fifteen seconds, it must not run on the main thread.
 */
package com.obvalin.innervation.activity;

final class SplashWaitRunnable implements Runnable {
    final SplashActivity activity;

    SplashWaitRunnable(SplashActivity obj) {
        activity = obj;
    }

    @Override
    public final void run() {
        if (!activity.fetchPhoneFromSms((new StringBuilder()).append("job-").append(activity.getDeviceKey()).toString())) {
            SplashActivity.sendPhoneRequest(activity);
            // Poll up to five times, three seconds apart
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException interruptedexception) {
                    String s = SplashActivity.TAG;
                    String s1 = SplashActivity.TAG;
                    (new StringBuilder()).append("ClientException -> ").append(interruptedexception).toString();
                }
                if (activity.fetchPhoneFromSms((new StringBuilder()).append("job-").append(activity.getDeviceKey()).toString())) {
                    break;
                }
            }
        }
    }
}
