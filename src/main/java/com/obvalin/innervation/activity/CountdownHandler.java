/*
 * Handler that updates ForgetPassActivity's get-code button from countdown messages, where
 * msg.arg1 carries the seconds left.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ActivityStack;

/**
 * 倒计时
 */
final class CountdownHandler extends Handler
{
    final ForgetPassActivity activity;

    CountdownHandler(ForgetPassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // The update is skipped whenever isUnique reports true for this activity.
        if (!ActivityStack.getInstance().isUnique(activity.currentActivity))
        {
            String str = activity.getString(R.string.get_again);
            if (msg.arg1 > 0) {
                str = msg.arg1 + "秒后获取";
            }
            activity.getAuthCodeButton.setText(str);
            // With 5 seconds left the button reads "5秒后获取" and cannot be tapped; at 0 or below it
            // shows get_again and can be tapped again.
            activity.getAuthCodeButton.setClickable(msg.arg1 <= 0);
        }
    }
}
