/*
 * Flips the job's praise flag locally after the server has accepted a praise toggle, then adjusts
 * the praise count to match. It also refreshes the count label and rebinds the detail screen
 * through onLoadData.
 */
package com.obvalin.innervation.activity;

import android.text.TextUtils;

final class TogglePraiseRunnable implements Runnable {
    final PraiseThread thread;

    TogglePraiseRunnable(PraiseThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // Unpraising lowers the count but not below zero, so 3 becomes 2 and 0 stays 0; a
        // non-numeric count is printed and left as it was.
        if ("1".equals(this.thread.activity.jobDetail.ispraise)) {
            this.thread.activity.jobDetail.ispraise = "0";
            try {
                int praiseCount = Integer.valueOf(this.thread.activity.jobDetail.praisenum);
                if (praiseCount > 0) {
                    praiseCount--;
                }

                this.thread.activity.jobDetail.praisenum = "" + praiseCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.thread.activity.jobDetail.ispraise = "1";
            // Praising from an empty or 0 count sets it straight to 1; otherwise 4 becomes 5, and
            // a non-numeric value is kept.
            if (!TextUtils.isEmpty(this.thread.activity.jobDetail.praisenum) && !"0".equals(this.thread.activity.jobDetail.praisenum)) {
                try {
                    int praiseCount = Integer.valueOf(this.thread.activity.jobDetail.praisenum);
                    praiseCount++;

                    this.thread.activity.jobDetail.praisenum = "" + praiseCount;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.thread.activity.jobDetail.praisenum = "1";
            }
        }

        // An empty or 0 count shows a blank label instead of a zero.
        if (!TextUtils.isEmpty(this.thread.activity.jobDetail.praisenum) && !"0".equals(this.thread.activity.jobDetail.praisenum)) {
            this.thread.activity.praiseCountView.setText(this.thread.activity.jobDetail.praisenum);
        } else {
            this.thread.activity.praiseCountView.setText("");
        }

        this.thread.activity.onLoadData();
    }
}
