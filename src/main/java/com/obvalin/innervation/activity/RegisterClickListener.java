/*
 * Checks the register form in order and stops at the first failure with a message: an empty phone,
 * a phone shorter than 11 characters, a number ChinaMobileUtil rejects, or an empty auth code.
 * When every check passes, it disables the register button and starts RegisterTask with true.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ChinaMobileUtil;
import com.obvalin.innervation.util.ViewUtils;

final class RegisterClickListener implements View.OnClickListener
{
    final RegisterActivity activity;

    RegisterClickListener( RegisterActivity activity )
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
            // Only the lower bound is checked here; longer numbers go on to the ChinaMobileUtil
            // check.
            activity.showMessage( "请输入正确的手机号码" );
        }
        else if ( !ChinaMobileUtil.isChinaMobile( phone ) )
        {
            activity.showMessage( activity.getString( R.string.not_cmcc_phonenum_warnning ) );
        }
        else if ( "".equals( activity.authCodeEdit.getText().toString().trim() ) )
        {
            activity.showMessage( activity.getString( R.string.authcode_empty_warnning ) );
        }
        else
        {
            // The button is disabled before the task starts, so further clicks cannot start a
            // second registration until something re-enables it.
            ViewUtils.setClickable( activity.autoRegisterButton, false );
            activity.new RegisterTask( true ).execute( new Void[0] );
        }
    }
}
