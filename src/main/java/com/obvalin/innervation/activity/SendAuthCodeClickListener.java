/*
 * Checks the phone with the same three rules used for registering, without the auth-code check.
 * When the phone passes, it resets the countdown to 60, disables the send-code button and starts
 * RegisterTask with false.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ChinaMobileUtil;
import com.obvalin.innervation.util.ViewUtils;

final class SendAuthCodeClickListener implements View.OnClickListener
{
    final RegisterActivity activity;

    SendAuthCodeClickListener( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        String phone = activity.phoneEdit.getText().toString().trim();

        if ( "".equals( phone ) )
        {
            activity.showMessage( activity.getString( R.string.phone_empty_warnning ) );
        }
        else if ( phone.length() < 11 )
        {
            activity.showMessage( "请输入正确的手机号码" );
        }
        else if ( !ChinaMobileUtil.isChinaMobile( phone ) )
        {
            activity.showMessage( activity.getString( R.string.not_cmcc_phonenum_warnning ) );
        }
        else
        {
            // The count is reset before the task starts, so any countdown that follows begins at
            // 60 rather than at a leftover value.
            activity.countdownSeconds = 60;
            ViewUtils.setEnabled( activity.sendCodeButton, false );
            activity.new RegisterTask( false ).execute( new Void[0] );
        }
    }
}
