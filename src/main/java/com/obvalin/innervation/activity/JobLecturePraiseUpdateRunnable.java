/*
 * Runs after a successful praise request: flips the hot job's local praise flag, moves the count
 * string to match and refreshes the praise label.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

final class JobLecturePraiseUpdateRunnable implements Runnable {
    final JobLecturePraiseThread thread;

    JobLecturePraiseUpdateRunnable(JobLecturePraiseThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        if ("1".equals(thread.activity.hotJob.ispraise)) {
            thread.activity.hotJob.ispraise = "0";
            try {
                int count = Integer.valueOf(thread.activity.hotJob.praisenum);
                // The decrement stops at zero, so "5" becomes "4" while "0" stays "0"; a
                // non-numeric count leaves praisenum unchanged after printing the stack trace.
                if (count > 0) {
                    count--;
                }
                thread.activity.hotJob.praisenum = Integer.toString(count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            thread.activity.hotJob.ispraise = "1";
            // An empty or "0" count becomes "1" directly; otherwise "7" becomes "8", and a
            // non-numeric value stays as it was.
            if (TextUtils.isEmpty(thread.activity.hotJob.praisenum)
                    || "0".equals(thread.activity.hotJob.praisenum)) {
                thread.activity.hotJob.praisenum = "1";
            } else {
                try {
                    int count = Integer.valueOf(thread.activity.hotJob.praisenum);
                    thread.activity.hotJob.praisenum = Integer.toString(++count);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // An empty or zero count shows the text "赞" in place of a number.
        if (TextUtils.isEmpty(thread.activity.hotJob.praisenum)
                || "0".equals(thread.activity.hotJob.praisenum)) {
            thread.activity.praiseCountView.setText("赞");
        } else {
            thread.activity.praiseCountView.setText(thread.activity.hotJob.praisenum);
        }
    }
}
