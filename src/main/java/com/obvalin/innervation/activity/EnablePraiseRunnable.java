/*
 * Makes the praise layout clickable again once a praise request has finished; PraiseThread posts
 * it to the activity's handler.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class EnablePraiseRunnable implements Runnable {
    final PraiseThread thread;

    EnablePraiseRunnable(PraiseThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        ViewUtils.setClickable(thread.activity.praiseLayout, true);
    }
}
