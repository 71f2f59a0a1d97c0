/*
 * Re-enables the education form's done button, which SubmitEducationClickListener disables before
 * it starts the save thread; nothing else changes.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ViewUtils;

final class ShowProgressRunnable implements Runnable
{
    ShowProgressRunnable(AddEducationActivity.SaveEducationThread a)
    {
        this.owner = a;
    }

    final AddEducationActivity.SaveEducationThread owner;

    @Override
    public final void run()
    {
        ViewUtils.setClickable(this.owner.activity.doneButton, true);
    }
}
