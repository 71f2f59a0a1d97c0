/*
 * Closes the skill details screen when its back view is clicked, returning to whichever screen
 * opened it.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SkillDetailsBackListener implements android.view.View.OnClickListener {
    final SkillDetailsActivity activity;
    SkillDetailsBackListener(SkillDetailsActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(View arg0) {
        activity.finish();
    }
}
