package com.obvalin.innervation.activity;

import android.widget.Toast;

/**
 * Shows a toast from a background thread once posted to the UI thread.
 */
final class ToastRunnable implements Runnable {
    private final BaseActivity host;
    private final String message;

    ToastRunnable(BaseActivity host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(host, this.message, 0).show();
    }
}
