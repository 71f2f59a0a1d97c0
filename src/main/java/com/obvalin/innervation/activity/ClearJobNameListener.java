/*
 * Empties the experience form's postEdit field on click; submitting copies that field, trimmed,
 * into the record's jobname.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ClearJobNameListener implements View.OnClickListener
{
    ClearJobNameListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        this.activity.postEdit.setText("");
    }
}
