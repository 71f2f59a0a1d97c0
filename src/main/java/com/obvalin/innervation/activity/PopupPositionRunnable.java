/*
 * Run for EntDateAdTask: places the share hint next to the share image, makes it visible and sets
 * adLoaded.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class PopupPositionRunnable implements Runnable
{
    PopupPositionRunnable(XuanJiangHuiDetailsAcitvity.EntDateAdTask e)
    {
        this.owner = e;
    }

    final XuanJiangHuiDetailsAcitvity.EntDateAdTask owner;

    @Override
    public final void run()
    {
        // Unspecified specs let the hint report its natural size even while it is hidden; the
        // getMeasured values hold only after measure() has run.
        int j = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int k = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.owner.activity.shareHintImage.measure(j, k);
        int viewWidth = this.owner.activity.shareHintImage.getMeasuredWidth();
        int viewHeight = this.owner.activity.shareHintImage.getMeasuredHeight();
        int[] location = new int[2];
        this.owner.activity.shareImage.getLocationOnScreen(location);
        // Place the hint above and to the left of the share image's center
        int x = location[0] - viewWidth + this.owner.activity.shareImage.getWidth() / 2;
        int y = location[1] - this.owner.activity.shareImage.getHeight() / 2 - viewHeight;
        XuanJiangHuiDetailsAcitvity.setViewMargin(
                this.owner.activity.shareHintImage, x, y);
        this.owner.activity.shareHintImage.setVisibility(View.VISIBLE);
        this.owner.activity.adLoaded = true;
    }
}
