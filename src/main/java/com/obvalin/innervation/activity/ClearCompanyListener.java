/*
 * Empties the nameEdit field of the experience form on click; submitting later copies that field,
 * trimmed, into entname.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ClearCompanyListener implements View.OnClickListener
{
    ClearCompanyListener(AddExperienceActivity ax)
    {
        this.activity = ax;
    }

    final AddExperienceActivity activity;

    public final void onClick(View paramView)
    {
        this.activity.nameEdit.setText("");
    }
}
