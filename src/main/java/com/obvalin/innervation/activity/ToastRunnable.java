/*
 * Wraps a short toast of a fixed message on the host activity in a Runnable, so it can be handed
 * to runOnUiThread or a Handler from a worker thread.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private final BaseActivity host;
    private final String message;

    ToastRunnable(BaseActivity host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(host, this.message, Toast.LENGTH_SHORT).show();
    }
}
