/*
 * Click handler that flips timeErrCheck on ReportErrorMsgActivity: a checked box becomes unchecked
 * and an unchecked one becomes checked. The clicked view is ignored.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class SecondCheckToggleListener implements View.OnClickListener
{
    final ReportErrorMsgActivity activity;

    SecondCheckToggleListener( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        if ( this.activity.timeErrCheck.isChecked() )
        {
            this.activity.timeErrCheck.setChecked( false );
        }
        else
        {
            this.activity.timeErrCheck.setChecked( true );
        }
    }
}
