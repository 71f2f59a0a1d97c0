/*
 * Handles the button on the upgrade-success screen. For type 1 it replaces the screen in
 * membership_upgrade_parent with a confirm screen whose sign argument is 2; any other type does
 * nothing.
 */
package com.obvalin.innervation.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obvalin.innervation.R;

/**
 * 点击事件
 */
final class MembershipUpgradeClickListener implements View.OnClickListener {

    MembershipUpgradeClickListener(MembershipUpgradeSuccessFragment f, int ty) {
        fragment = f;
        type =ty;
    }

    final MembershipUpgradeSuccessFragment fragment;
    private final int type;

    @Override
    public final  void onClick(View v) {
        if (type == 1) {
            FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // This local variable hides the field of the same name, so from here on "fragment"
            // means the new confirm screen.
            MembershipUpgradeConfirmFragment fragment = new MembershipUpgradeConfirmFragment();
            Bundle b = new Bundle();
            b.putInt("sign", 2);
            fragment.setArguments(b);
            transaction.replace(R.id.membership_upgrade_parent, fragment);

            transaction.commit();
        }
    }

}
