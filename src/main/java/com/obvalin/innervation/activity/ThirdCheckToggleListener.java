/*
 * Click handler that flips placeErrCheck on ReportErrorMsgActivity: a checked box becomes
 * unchecked and an unchecked one becomes checked. The clicked view is ignored.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class ThirdCheckToggleListener implements View.OnClickListener
{
    final ReportErrorMsgActivity activity;

    ThirdCheckToggleListener( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        if ( this.activity.placeErrCheck.isChecked() )
        {
            this.activity.placeErrCheck.setChecked( false );
        }
        else
        {
            this.activity.placeErrCheck.setChecked( true );
        }
    }
}
