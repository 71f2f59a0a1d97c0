/*
 * Receives CheckBindManager's result for the invite dialog. When unbound, it asks the helper to
 * start binding with request code 1002. When bound, it marks the controller as activating, opens
 * InviteRecordActivity, closes the dialog and reports onActivated.
 */
package com.obvalin.innervation.view;

import android.content.Intent;

import com.obvalin.innervation.activity.InviteRecordActivity;
import com.obvalin.innervation.util.CheckBindManager;

final class InviteDialogCallback implements CheckBindManager.BindListener {
    final InviteCodeController controller;
    
    InviteDialogCallback(InviteCodeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onUnbound() {
        controller.inviteHelper.startBindForResult(1002);
    }

    @Override
    public final void onBound() {
        // This mark is what lets finishActivation act later.
        controller.activating = true;
        controller.activity.startActivity(new Intent(controller.activity,InviteRecordActivity.class));
        controller.dismissDialog();
        if (controller.resultListener != null) {
            controller.resultListener.onActivated();
        }
    }
}
