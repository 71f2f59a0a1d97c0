/*
 * Stores the resolved VIP value in the static HomeFragment.userInfo.vip, then replays the click on
 * whoCheckLayout.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.util.MemberVipChecker;

// VIP信息回调
final class ResumeVipCallback implements MemberVipChecker.VipCallback {

    // 所属界面
    final MyResumeActivity activity;

     ResumeVipCallback(MyResumeActivity activity) {
        this.activity = activity;
    }

    /**
     * The stored value is set before the click is replayed, so the click handling sees the new VIP
     * value.
     */
    @Override
    public final void onVipResolved(String vip) {
        // 取得vip信息
        HomeFragment.userInfo.vip = vip;
        // 模拟点击事件
        activity.onClick(activity.whoCheckLayout);
    }
}
