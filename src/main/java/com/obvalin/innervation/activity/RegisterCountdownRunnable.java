/*
 * Counts down once per second on the send-code button.
 */
package com.obvalin.innervation.activity;

final class RegisterCountdownRunnable implements Runnable
{
    final RegisterActivity activity;

    RegisterCountdownRunnable( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Each run above 1 posts itself again on countdownHandler and decrements the count.
        // Starting from 60, the button first shows 59 and last shows 1, and the run after that
        // restores the button.
        if ( activity.countdownSeconds > 1 )
        {
            activity.countdownHandler.postDelayed( this, 1000L );
            activity.countdownSeconds = activity.countdownSeconds - 1;
            activity.sendCodeButton.setEnabled( false );
            activity.sendCodeButton.setText( ( new StringBuilder( String
                    .valueOf( activity.countdownSeconds ) ) ).append( "秒后获取" )
                    .toString() );
        }
        else
        {
            activity.sendCodeButton.setEnabled( true );
            activity.sendCodeButton.setText( "获取验证码" );
            // This removes any pending post of activity.countdownRunnable, which ends the loop
            // when that field holds this instance.
            activity.countdownHandler.removeCallbacks( activity.countdownRunnable );
        }
    }
}
