/*
 * Starts an education save only when checkInput passes. It shows loading and disables the done
 * button before starting SaveEducationThread, so further taps are ignored until the button is
 * enabled again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.util.ViewUtils;

final class SubmitEducationClickListener implements View.OnClickListener
{
    SubmitEducationClickListener(AddEducationActivity as)
    {
        this.activity = as;
    }

    final AddEducationActivity activity;

    public final void onClick(View paramView)
    {
        if (AddEducationActivity.checkInput(this.activity))
        {
            this.activity.showLoading();
            ViewUtils.setClickable(this.activity.doneButton, false);
            this.activity.new SaveEducationThread().start();
        }
    }
}
