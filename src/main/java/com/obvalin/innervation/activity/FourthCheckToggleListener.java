/*
 * Click handler that flips otherCheck on ReportErrorMsgActivity: a checked box becomes unchecked
 * and an unchecked one becomes checked. The clicked view is ignored.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class FourthCheckToggleListener implements View.OnClickListener
{
    final ReportErrorMsgActivity activity;

    FourthCheckToggleListener( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        if ( this.activity.otherCheck.isChecked() )
        {
            this.activity.otherCheck.setChecked( false );
        }
        else
        {
            this.activity.otherCheck.setChecked( true );
        }
    }
}
