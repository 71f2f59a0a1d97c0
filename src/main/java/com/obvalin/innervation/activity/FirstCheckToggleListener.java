/*
 * Click handler that flips falseMsgCheck on ReportErrorMsgActivity: a checked box becomes
 * unchecked and an unchecked one becomes checked. The view passed in is ignored.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class FirstCheckToggleListener implements View.OnClickListener
{
    final ReportErrorMsgActivity activity;

    FirstCheckToggleListener( ReportErrorMsgActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        if ( this.activity.falseMsgCheck.isChecked() )
        {
            this.activity.falseMsgCheck.setChecked( false );
        }
        else
        {
            this.activity.falseMsgCheck.setChecked( true );
        }
    }
}
