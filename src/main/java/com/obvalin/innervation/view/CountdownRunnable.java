/*
 * Drives the once-a-second countdown on the SMS code button of MemberVerificationView. Each run
 * lowers the shared countdownSeconds, shows the seconds left and posts itself again a second
 * later. When the count is no longer above 1, it re-enables the button and restores its label.
 */
package com.obvalin.innervation.view;

import com.obvalin.innervation.util.ActivityStack;

/**
 * 获取短信验证码按钮的倒计时
 */
final class CountdownRunnable implements Runnable
{
    final MemberVerificationView owner;

    CountdownRunnable(MemberVerificationView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // When ActivityStack reports the owner's activity as unique, the task is only unposted and
        // the button is left as it is.
        if (ActivityStack.getInstance().isUnique(owner.activity))
        {
            owner.handler.removeCallbacks(owner.countdownTask);
        }
        else
        {
            // Starting from 60, the runs show 59, 58 and so on down to 1, one per second. The next
            // run sees 1, fails this test and restores the button.
            if (owner.countdownSeconds > 1)
            {
                owner.handler.postDelayed(this, 1000);
                owner.countdownSeconds = owner.countdownSeconds - 1;
                owner.smsButton.setEnabled(false);
                owner.smsButton.setText(new StringBuilder(String.valueOf(owner.countdownSeconds)).append("秒后获取")
                        .toString());
            }
            else
            {
                owner.smsButton.setEnabled(true);
                owner.smsButton.setText("获取验证码");
                owner.handler.removeCallbacks(owner.countdownTask);
            }
        }
    }
}
