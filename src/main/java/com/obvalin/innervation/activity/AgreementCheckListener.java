/*
 * Enables autoRegisterButton while the agreement checkbox is checked and disables it while it is
 * unchecked, so registering can only start after the terms are accepted.
 */
package com.obvalin.innervation.activity;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final RegisterActivity activity;

    AgreementCheckListener( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged( CompoundButton buttonView,
            boolean isChecked )
    {
        // The checkbox state is copied straight into the button's enabled state, with no other
        // condition.
        if ( isChecked )
        {
            activity.autoRegisterButton.setEnabled( true );
        }
        else
        {
            activity.autoRegisterButton.setEnabled( false );
        }
    }
}
