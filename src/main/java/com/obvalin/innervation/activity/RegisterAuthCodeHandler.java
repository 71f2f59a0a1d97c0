/*
 * Writes the auth code delivered in a handler message into authCodeEdit. The field is written only
 * when the activity is not reported isUnique and the trimmed text is non-empty.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.util.ActivityStack;

final class RegisterAuthCodeHandler extends Handler
{
    final RegisterActivity activity;

    RegisterAuthCodeHandler( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage( Message message )
    {
        if ( !ActivityStack.getInstance().isUnique( activity.currentActivity ) )
        {
            // message.obj must be non-null, since toString is called on it directly.
            String text = message.obj.toString().trim();
            if ( !"".equals( text ) )
            {
                activity.authCodeEdit.setText( text );
            }
        }
    }
}
