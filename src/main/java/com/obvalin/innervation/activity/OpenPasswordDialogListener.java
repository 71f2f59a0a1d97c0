/*
 * Dialog button handler that opens ModificationPasswordActivity. It passes the flag isInstantly
 * set to true and the password captured at construction as extras. The dialog and the pressed
 * button are ignored.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenPasswordDialogListener implements DialogInterface.OnClickListener
{
    final RegisterActivity activity;
    private final String   password;

    OpenPasswordDialogListener( RegisterActivity activity, String password )
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        Intent intent = new Intent();
        intent.setClass( activity.currentActivity,
                ModificationPasswordActivity.class );
        // Both extras use string literal keys, so the receiving activity must read them under
        // exactly these names.
        intent.putExtra( "isInstantly", true );
        intent.putExtra( "password", password );
        activity.startActivity( intent );
    }
}
