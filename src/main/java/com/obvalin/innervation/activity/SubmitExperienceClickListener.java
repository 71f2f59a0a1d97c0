/*
 * Submits the experience form when checkInput passes, first copying the trimmed company, job and
 * description fields into exercitation so the record holds the current text when submit is called.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SubmitExperienceClickListener implements View.OnClickListener
{
    SubmitExperienceClickListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        if (AddExperienceActivity.checkInput(this.activity))
        {
            // Because each field is trimmed, leading and trailing spaces are never stored on the
            // record.
            this.activity.exercitation.entname = this.activity.nameEdit.getText().toString().trim();
            this.activity.exercitation.jobname = this.activity.postEdit.getText().toString().trim();
            this.activity.exercitation.jobdesc = this.activity.achieveEdit.getText().toString().trim();
            AddExperienceActivity.submit(this.activity);
        }
    }
}
