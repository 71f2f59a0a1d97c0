/*
 * Handles the submit button. With empty input it shows a short toast and starts nothing. Otherwise
 * it shows the activity's loading indicator and starts an ActivateThread with the raw text; that
 * thread's posted runnables later hide the indicator.
 */
package com.obvalin.innervation.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

final class SubmitInviteClickListener implements DialogInterface.OnClickListener{
    private final EditText inputField;
    final InviteCodeController controller;
    
    SubmitInviteClickListener(InviteCodeController controller, EditText inputField) {
        this.controller = controller;
        this.inputField = inputField;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String code = inputField
                .getText().toString();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(controller.activity, "请输入邀请码",
                    Toast.LENGTH_SHORT).show();

        } else {
            // 调用绑定邀请码接口
            controller.activity.showLoading();
            // ActivateThread is an inner class of the controller, so it is created through the
            // controller instance; every tap with text starts a separate thread.
            controller.new ActivateThread(code).start();
        }
    }
}
