/*
 * Handles the skip button. It removes the current user's pending flag from the
 * "key_activate_invite" preferences, closes the dialog through the controller so its
 * DismissListener is told, and reports onSkipped.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.obvalin.innervation.session.AppConstants;

final class SkipInviteClickListener implements DialogInterface.OnClickListener{
    final InviteCodeController controller;
    
    SkipInviteClickListener(InviteCodeController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences sp = controller.activity.getSharedPreferences(
                "key_activate_invite", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.remove(AppConstants.currentUserId);

        // commit() writes synchronously, so the flag is gone before the listeners run.
        editor.commit();
        controller.dismissDialog();
        if (controller.resultListener != null) {
            controller.resultListener.onSkipped();
        }

    }
}
