/*
 * Starts AddEducationActivity to add an education entry, passing isdefault true when the resume's
 * user info has eduid "0".
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class AddEducationClickListener implements View.OnClickListener {
    AddEducationClickListener(EducationListActivity ac) {
        this.activity = ac;
    }
    @Override
    public final void onClick(View v)
    {
        Intent intent;
        if ("0".equals(activity.userResume.userInfo.eduid))
            intent = new Intent(activity.currentActivity, AddEducationActivity.class).putExtra("isdefault", true);
        else
            intent = new Intent(activity.currentActivity, AddEducationActivity.class);

        // Request code 1 differs from the code 2 used by EducationEditClickListener, so results
        // from adding and from editing can be told apart.
        activity.startActivityForResult(intent, 1);
    }

    final EducationListActivity activity;
}
