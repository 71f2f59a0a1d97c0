/*
 * Clears the current user's pending-activation flag once the server accepts an invite code, then
 * hides the progress indicator, shows a long success toast and asks the bind helper to check
 * binding again. ActivateThread posts it through the activity's handler.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obvalin.innervation.session.AppConstants;

final class ActivateSuccessRunnable implements Runnable{
    final InviteCodeController.ActivateThread activateThread;
    final InviteCodeController controller;
    
    ActivateSuccessRunnable(InviteCodeController.ActivateThread activateThread, InviteCodeController controller) {
        this.activateThread = activateThread;
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        SharedPreferences sp = controller.activity.getSharedPreferences(
                "key_activate_invite", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        // Removes the per-user key that showInviteDialog wrote to the same preferences file.
        editor.remove(AppConstants.currentUserId);

        editor.commit();

        controller.activity.dismissProgress();
        Toast.makeText(controller.activity, "激活成功",
                Toast.LENGTH_LONG)
                .show();
        // The helper's listener is the InviteDialogCallback that showInviteDialog registered.
        controller.inviteHelper.checkBind();
    }
}
