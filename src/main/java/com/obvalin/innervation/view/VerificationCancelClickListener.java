/*
 * Each click calls owner.hide(), leaving how the view hides to its owner; only that owner is
 * stored.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 成为高级用户页面取消按钮的点击事件
 */
final class VerificationCancelClickListener implements View.OnClickListener{
    final MemberVerificationView owner;
    
    VerificationCancelClickListener(MemberVerificationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.hide();
    }
    
}
