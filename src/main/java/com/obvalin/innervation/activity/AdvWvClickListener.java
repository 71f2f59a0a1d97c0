/*
 * Click listener that forwards each click to AdvWvActivity.handleBack, whichever view was clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class AdvWvClickListener implements View.OnClickListener
{
    final AdvWvActivity activity;

    AdvWvClickListener(AdvWvActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.handleBack();
    }
}
