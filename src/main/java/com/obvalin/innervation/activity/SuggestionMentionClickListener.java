/*
 * Opens MentionMeActivity from the suggestion screen, using currentActivity as the intent context
 * while the activity itself starts it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SuggestionMentionClickListener implements OnClickListener {

    final SuggestionActivity activity;

    SuggestionMentionClickListener(SuggestionActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.currentActivity, MentionMeActivity.class));
    }

}
