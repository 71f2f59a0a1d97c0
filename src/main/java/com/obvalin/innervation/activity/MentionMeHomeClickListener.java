/*
 * Click handler that sends the MentionMeActivity it was built with home, calling its goHome method
 * on every click.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class MentionMeHomeClickListener implements View.OnClickListener {

    final MentionMeActivity activity;

    MentionMeHomeClickListener(MentionMeActivity activity) {
        this.activity = activity;
    }

    /**
     * This click runs goHome rather than a reload.
     */
    @Override
    public final void onClick(View view) {
        activity.goHome();
    }
}
