/*
 * Closes the skill screen and reports RESULT_OK to the caller only when the intention flag is set;
 * otherwise the caller receives the default canceled result.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.view.View;

final class SkillFinishClickListener implements android.view.View.OnClickListener {
    final SkillActivity activity;
    SkillFinishClickListener(SkillActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(View arg0) {
        if (activity.intentionSet) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
