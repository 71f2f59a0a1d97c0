/*
 * Receives the binding result from the CheckBindManager created by ApplyClickListener and acts
 * only while ActivityStack.isUnique reports false for the job details activity. An unbound result
 * starts binding with request code 1002, and a bound result goes on to checkResumeState.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;

final class ApplyDialogCallback implements CheckBindManager.BindListener {
    final ApplyClickListener parent;
    private final CheckBindManager dialog;

    ApplyDialogCallback(ApplyClickListener parent, CheckBindManager dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onUnbound() {
        String tag = this.parent.activity.tag;
        if (!ActivityStack.getInstance().isUnique(this.parent.activity)) {
            this.dialog.startBindForResult(1002);
        }
    }

    @Override
    public final void onBound() {
        String tag = this.parent.activity.tag;
        if (!ActivityStack.getInstance().isUnique(this.parent.activity)) {
            this.parent.activity.checkResumeState();
        }
    }
}
