/*
 * Shows the message that a CollectThread left in errorMsg and always closes the progress
 * indicator. Its calls touch views, so it must run on the UI thread.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.util.ButtonStyleUtil;

final class CollectResultRunnable implements Runnable
{
    CollectResultRunnable(XuanJiangHuiDetailsAcitvity.CollectThread b)
    {
        this.owner = b;
    }

    final XuanJiangHuiDetailsAcitvity.CollectThread owner;

    public final void run()
    {
        Toast.makeText(this.owner.activity.currentActivity, this.owner.errorMsg, Toast.LENGTH_SHORT)
                .show();
        // This is an exact match on the already-collected text, and only then is the button
        // switched to its collected state, so a reworded message leaves the button unchanged.
        if ("已收藏该宣讲会！".equals(this.owner.errorMsg))
        {
            this.owner.activity.collecting = true;
            this.owner.activity.favoriteButton.setText("已收藏");
            ButtonStyleUtil.setSelectedStyle(this.owner.activity.currentActivity, this.owner.activity.favoriteButton, ButtonStyleUtil.Style.FOUR);
        }
        this.owner.activity.dismissProgress();
    }
}
