/*
 * Opens AddEducationActivity to edit one education entry, passing that entry as "eduInfo" and
 * waiting for a result under request code 2.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.model.UserInfo;

final class EducationEditClickListener implements View.OnClickListener {
    EducationEditClickListener(EducationListActivity ac, int position, UserInfo ui) {
        this.activity = ac;
        this.position = position;
        this.userInfo = ui;
    }

    @Override
    public final void onClick(View v)
    {
        // The position is saved on the activity before launching, because the result does not
        // carry it and the activity needs it to know which entry was edited.
        activity.currentIndex = this.position;
        Intent intent = new Intent(activity.currentActivity, AddEducationActivity.class).putExtra("eduInfo", this.userInfo);
        activity.startActivityForResult(intent, 2);
    }

    final EducationListActivity activity;
    private final int position;
    private final UserInfo userInfo;
}
