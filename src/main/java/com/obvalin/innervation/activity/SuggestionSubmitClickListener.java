/*
 * Forwards the submit button click on the suggestion screen to the activity's submitSuggestion
 * method.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SuggestionSubmitClickListener implements OnClickListener {

    final SuggestionActivity activity;

    SuggestionSubmitClickListener(SuggestionActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.submitSuggestion();
    }

}
