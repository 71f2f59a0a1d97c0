/*
 * Shows the given message as a short toast on the given activity, wrapped in a Runnable so a
 * worker thread can post it to a handler.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class LectureDetailToastRunnable implements Runnable {
    private final BaseActivity activity;
    private final String message;

    LectureDetailToastRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
