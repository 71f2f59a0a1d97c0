/*
 * Dialog button handler that starts a new LoginTask on the RegisterActivity. The only argument is
 * the password captured when the listener was built; the dialog and the pressed button are
 * ignored.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

final class ConfirmPasswordDialogListener implements DialogInterface.OnClickListener
{
    final RegisterActivity activity;
    private final String   password;

    ConfirmPasswordDialogListener( RegisterActivity activity, String password )
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        activity.new LoginTask().execute( new String[] { password } );
    }
}
