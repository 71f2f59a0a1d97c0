/*
 * Click handler that finishes the ReportErrorMsgActivity it holds, whatever view was clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ReportErrorMsgCloseListener implements View.OnClickListener
{
    final ReportErrorMsgActivity activity;

    ReportErrorMsgCloseListener( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        activity.finish();
    }
}
