/*
 * Applies a loaded detail's collect flag to the favorite button and then picks the next request,
 * reading the activity's loginHandled flag and writing collecting. It touches views, so it must
 * run on the UI thread after DetailThread has fetched the detail.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ViewUtils;

final class CollectStateUpdater implements Runnable
{
    private final CampusJobDetail detail;
    CollectStateUpdater(XuanJiangHuiDetailsAcitvity.DetailThread c, CampusJobDetail detail)
    {
        this.owner = c;
        this.detail = detail;
    }

    final XuanJiangHuiDetailsAcitvity.DetailThread owner;

    @Override
    public final void run()
    {
        // True only when iscollect is exactly "1"; null or any other value counts as not
        // collected.
        this.owner.activity.collecting = "1".equals(this.detail.iscollect);
        this.owner.activity.favoriteButton.setVisibility(View.VISIBLE);
        ViewUtils.setClickable(this.owner.activity.favoriteButton, true);
        if (this.owner.activity.collecting)
        {
            this.owner.activity.favoriteButton.setText("已收藏");
            ButtonStyleUtil.setSelectedStyle(this.owner.activity.currentActivity, this.owner.activity.favoriteButton, ButtonStyleUtil.Style.FOUR);
        } else {
            this.owner.activity.favoriteButton.setText("收藏");
            ButtonStyleUtil.applyStyle(this.owner.activity.currentActivity, this.owner.activity.favoriteButton, ButtonStyleUtil.Style.FOUR);
        }
        // Without loginHandled, only the share link is requested. With it, the request sent is the
        // opposite of the current state: collect when not collected, cancel when already
        // collected.
        if (!this.owner.activity.loginHandled)
        {
            this.owner.activity.requestShareLink(this.detail);
        } else if (!this.owner.activity.collecting) {
            this.owner.activity.new CollectThread(this.owner.activity.campusId).start();
        } else {
            this.owner.activity.new CancelCollectTask().execute();
        }
    }
}
