package com.obvalin.innervation.util;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.view.InviteCodeController;

/**
 * The Handler to handle the result from the auto-login thread.
 *
 */
final class AutoLoginHandler extends Handler {
    /** The helper */
    final LogonHelper helper;
    /** The callback */
    private final ActivityStack.ActivityStateListener callback;
    private final BaseActivity context;

    /**
     * The Constructor.
     *
     * @param helper
     *            the helper
     * @param c
     *            the callback listener
     * @param context
     *            the context
     */
    AutoLoginHandler(LogonHelper helper, ActivityStack.ActivityStateListener c, BaseActivity context) {
        super();
        this.helper = helper;
        this.callback = c;
        this.context = context;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:// 自动登录失败
            callback.onDone();
            this.callback.onStatusChanged(false);
            break;
        case 2:// 自动登录成功
            this.callback.onStatusChanged(true);
            break;
        case 3:// 自动登录成功，但没有邀请码
            helper.inviteCodeController = new InviteCodeController(context);
            helper.inviteCodeController.dismissListener = new AutoLoginDialogListener(this, callback);
            helper.inviteCodeController.showInviteDialog();
            break;
        default:
            break;
        }
    }
}
