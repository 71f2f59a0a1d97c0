/*
 * Searches jobs for the current skill: a click opens JobSearchActivity with skillName as the
 * keywords extra, and does nothing when the name is null or empty.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class SkillSearchClickListener implements android.view.View.OnClickListener {
    final SkillActivity activity;
    SkillSearchClickListener(SkillActivity obj) {
        activity = obj;
    }

    @Override
    public final void onClick(View arg0) {
        if (activity.skillName != null && !"".equals(activity.skillName)) {
            Intent intent = new Intent(activity, JobSearchActivity.class);
            intent.putExtra("keywords", activity.skillName);
            activity.startActivity(intent);
        }
    }
}
