/*
 * Shows the save thread's errorMessage as a toast and closes the progress indicator; the field is
 * read when this runs, so the thread must set it before posting.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

final class ShowEducationToastRunnable implements Runnable
{
    ShowEducationToastRunnable(AddEducationActivity.SaveEducationThread a)
    {
        this.owner = a;
    }

    final AddEducationActivity.SaveEducationThread owner;

    @Override
    public final void run()
    {
        Toast.makeText(this.owner.activity.currentActivity, this.owner.errorMessage, Toast.LENGTH_SHORT).show();
        this.owner.activity.dismissProgress();
    }
}
