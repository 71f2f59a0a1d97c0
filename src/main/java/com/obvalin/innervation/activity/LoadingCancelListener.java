/*
 * Invite-code outcome listener for ForgetPassActivity: in both outcomes it asks ActivityStack to
 * finish LogonActivity and InputPhoneActivity screens, then finishes the activity itself.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.InviteCodeController;

/**
 * 结果回调后关闭页面
 */
final class LoadingCancelListener implements InviteCodeController.InviteResultListener {
    final ForgetPassActivity activity;

    LoadingCancelListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }


    /**
     * Both outcomes run the same steps, so the flow ends the same way either way.
     */
    @Override
    public void onSkipped() {
        ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(InputPhoneActivity.class);
        activity.finish();
    }

    @Override
    public void onActivated() {
        ActivityStack.getInstance().finishActivitiesOf(LogonActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(InputPhoneActivity.class);
        activity.finish();
    }
}
