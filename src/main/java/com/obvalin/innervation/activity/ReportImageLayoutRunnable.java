/*
 * Sizes imagePreview to match imageAddButton by giving it new RelativeLayout params built from the
 * button's current width and height. If it runs before the button is laid out, both values read as
 * zero.
 */
package com.obvalin.innervation.activity;

import android.widget.RelativeLayout;

final class ReportImageLayoutRunnable implements Runnable
{
    final ReportErrorMsgActivity activity;

    ReportImageLayoutRunnable( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                this.activity.imageAddButton.getWidth(),
                this.activity.imageAddButton.getHeight() );
        this.activity.imagePreview.setLayoutParams( layoutparams );
    }
}
