/*
 * Opens a PostTimeDialog seeded with the experience record's current begintime and endtime as
 * stored. The chosen range goes to ExperienceTimeSelectedCallback, which stores it back on the
 * same record.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.view.PostTimeDialog;

final class ExperienceTimeClickListener implements View.OnClickListener
{
    ExperienceTimeClickListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        PostTimeDialog dialog = new PostTimeDialog(this.activity.currentActivity,
                this.activity.exercitation.begintime, this.activity.exercitation.endtime,
                new ExperienceTimeSelectedCallback(this), "请选择工作时间");
        dialog.show();
    }
}
