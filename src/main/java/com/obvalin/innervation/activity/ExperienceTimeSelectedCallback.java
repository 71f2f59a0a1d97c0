/*
 * Stores the range picked in the work-time dialog in exercitation.begintime and endtime and shows
 * it as begin~end in timeText; the next time the dialog opens, it starts from these stored values.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.DateDialog;

final class ExperienceTimeSelectedCallback implements DateDialog.DateSelectListener
{
    ExperienceTimeSelectedCallback(ExperienceTimeClickListener bb)
    {
        this.owner = bb;
    }

    final ExperienceTimeClickListener owner;

    @Override
    public final void onDateSelected(String paramString1, String paramString2)
    {
        this.owner.activity.exercitation.begintime = paramString1;
        this.owner.activity.exercitation.endtime = paramString2;
        this.owner.activity.timeText.setText(paramString1 + "~" + paramString2);
    }
}
