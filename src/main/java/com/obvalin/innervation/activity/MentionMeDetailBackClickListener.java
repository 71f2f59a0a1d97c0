/*
 * Back button for the mention detail screen; a click closes the screen through finishWithResult
 * rather than a plain finish.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class MentionMeDetailBackClickListener implements View.OnClickListener {

    final MentionMeDetailActivity activity;

    MentionMeDetailBackClickListener(MentionMeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithResult();
    }
}
