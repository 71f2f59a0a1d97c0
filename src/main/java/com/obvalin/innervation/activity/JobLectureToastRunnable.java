/*
 * Runnable that shows its stored text as a short toast in the stored activity's context; both
 * values are fixed at construction.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class JobLectureToastRunnable implements Runnable {
    private final BaseActivity activity;
    private final String text;

    JobLectureToastRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
