/*
 * Opens ShareFriendsActivity with a share title, the activity's shareText and the friends share
 * type. When adLoaded is set, it calls loadCustomScore first.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class XuanJiangShareListener implements View.OnClickListener {
	final XuanJiangHuiDetailsAcitvity activity;

	public final void onClick(View paramView) {
		// loadCustomScore runs before the share screen opens, and only once the ad content has
		// loaded.
		if (this.activity.adLoaded)
			this.activity.loadCustomScore();
		Intent intent = new Intent(this.activity, ShareFriendsActivity.class);
		intent.putExtra("title", "分享给好友");
        intent.putExtra("strShare", this.activity.shareText);
        intent.putExtra("shareType", "type_share_friends");
        this.activity.startActivity(intent);
	}

	XuanJiangShareListener(
			XuanJiangHuiDetailsAcitvity paramXuanJiangHuiDetailsAcitvity) {
		this.activity = paramXuanJiangHuiDetailsAcitvity;
	}
}
