/*
 * Receives the result of CheckBindManager's check for a bound phone. When a number is bound, it
 * goes into the phone field with the cursor at its end and is cached on HomeFragment.userInfo. An
 * unbound result does nothing.
 */
package com.obvalin.innervation.view;

import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.CheckBindManager;

/**
 * 手机获取已绑定手机号码的回调
 */
final class PhoneNumberCallback implements CheckBindManager.BindListener {
    final MemberVerificationView owner;
    
    PhoneNumberCallback(MemberVerificationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onUnbound() {
    }

    @Override
    public final void onBound() {
        // Skipped when ActivityStack reports the activity as unique, the same guard the other
        // callbacks use.
        if (!ActivityStack.getInstance().isUnique(owner.activity))
        {
            owner.phoneEdit.setText(owner.phoneHelper.phone);
            owner.phoneEdit.setSelection(owner.phoneHelper.phone.length());
            HomeFragment.userInfo.setLinkPhone(owner.phoneHelper.phone);
        }
    }
}
