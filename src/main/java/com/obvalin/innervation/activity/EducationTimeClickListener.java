/*
 * Opens a date-range dialog seeded with the record's current begin and end times, each passed
 * through shortenDate. The chosen range goes to EducationTimeSelectedCallback, which writes it
 * back to the same userInfo.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.DateDialog;

final class EducationTimeClickListener implements View.OnClickListener
{
    EducationTimeClickListener(AddEducationActivity aq)
    {
        this.activity = aq;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        DateDialog dialog = new DateDialog(activity.currentActivity,
                AddEducationActivity.shortenDate(activity.userInfo.begintime),
                AddEducationActivity.shortenDate(activity.userInfo.endtime),
                new EducationTimeSelectedCallback(this),
                activity.currentActivity.getContentResolver());
        dialog.show();
    }
}
