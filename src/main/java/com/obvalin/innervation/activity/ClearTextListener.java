/*
 * Empties the positionInput field of the class form on click, leaving every other field and the
 * practice record untouched.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ClearTextListener implements View.OnClickListener
{
    ClearTextListener(AddClasssActivity ac)
    {
        this.activity = ac;
    }

    final AddClasssActivity activity;

    public final void onClick(View paramView)
    {
        this.activity.positionInput.setText("");
    }
}
