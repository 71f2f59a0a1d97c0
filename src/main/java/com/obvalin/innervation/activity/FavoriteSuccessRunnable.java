/*
 * Applies a successful collect on the UI thread: it sets collecting, shows a success toast ending
 * with the lecture name, switches the favorite button to its collected text and style, and closes
 * the progress indicator.
 */
package com.obvalin.innervation.activity;

import android.widget.Toast;

import com.obvalin.innervation.util.ButtonStyleUtil;

final class FavoriteSuccessRunnable implements Runnable
{
    FavoriteSuccessRunnable(XuanJiangHuiDetailsAcitvity.CollectThread b)
    {
        this.owner = b;
    }

    final XuanJiangHuiDetailsAcitvity.CollectThread owner;

    public final void run()
    {
        this.owner.activity.collecting = true;
        Toast.makeText(this.owner.activity.currentActivity,
                "成功收藏该" + this.owner.activity.lectureName, Toast.LENGTH_SHORT).show();
        this.owner.activity.favoriteButton.setText("已收藏");
        ButtonStyleUtil.setSelectedStyle(this.owner.activity.currentActivity, this.owner.activity.favoriteButton,
                ButtonStyleUtil.Style.FOUR);
        this.owner.activity.dismissProgress();
    }
}
