package com.obvalin.innervation.activity;

import com.obvalin.innervation.view.InviteCodeController;

/**
 * 结果回调后关闭页面
 */
final class LoadingCancelListener implements InviteCodeController.InviteResultListener {
    final ForgetPassActivity activity;

    LoadingCancelListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }


    @Override
    public void onSkipped() {
        activity.removeInviteTips();
        activity.finish();
    }

    @Override
    public void onActivated() {
        activity.removeInviteTips();
        activity.finish();
    }
}
