/*
 * Handles the invite-code dialog result. Whether the code is activated or skipped, it closes every
 * LogonActivity through ActivityStack and then finishes this RegisterActivity, so both outcomes
 * leave the same screens.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.view.InviteCodeController;

/**
 * 对话框事件监听
 */
final class RegisterDialogCloseListener implements
        InviteCodeController.InviteResultListener
{
    final RegisterActivity activity;

    RegisterDialogCloseListener( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onActivated()
    {
        ActivityStack.getInstance().finishActivitiesOf( LogonActivity.class );
        activity.finish();
    }

    @Override
    public final void onSkipped()
    {
        ActivityStack.getInstance().finishActivitiesOf( LogonActivity.class );
        activity.finish();
    }
}
