/*
 * Shows the result of a successful upgrade. onCreateView records the new level from the
 * "membership" argument in HomeFragment.userInfo.vip and adjusts the screen. Level 2 gets the
 * gold-member text and hides both the gold hint and the action button. Other levels keep the
 * layout's texts and a button whose listener offers a further upgrade. Leaving the view pops every
 * back-stack entry.
 */
package com.obvalin.innervation.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.TitleBar;

/**
 * 会员成功升级页面
 */
public final class MembershipUpgradeSuccessFragment extends BaseFragment {
    private FragmentManager fragmentManager;
    private TitleBar titleBar;
    private TextView clickTextView = null;
    private View rootView;

    @Override
    public final void applyTheme() {
        // Uses clickTextView, titleBar and rootView, so this must run only after onCreateView has built the
        // view.
        ButtonStyleUtil.applyStyle(getActivity(), clickTextView, ButtonStyleUtil.Style.ONE);
        titleBar.applyTheme();
        Drawable drawableTop = getResources().getDrawable(ThemeUtil.createTheme(getActivity()).orderSuccessIcon); 
        drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
        ((TextView) rootView.findViewById(R.id.tvSuccess_membersShip_upgrade)).setCompoundDrawables(null, drawableTop, null, null);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.membership_upgrade_successfully_fragment, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();
        titleBar = new TitleBar(getActivity(), rootView.findViewById(R.id.title_bar), "会员升级", true);

        clickTextView = (TextView) rootView.findViewById(R.id.tvclick_membersShip_upgrade_success);
        // A missing argument reads as 0 and is stored as vip "0".
        int type = getArguments().getInt("membership");
        // Stored as text, so level 2 becomes "2".
        HomeFragment.userInfo.vip = String.valueOf(type);
        if (type == 2) {
            ((TextView) rootView.findViewById(R.id.tvhit_membersShip_upgrade_success)).setText("您已成功升级为金领会员\n快快去行使您的特权吧");
            ((TextView) rootView.findViewById(R.id.tvhit_membersShip_upgrade_gold)).setVisibility(View.GONE);
            // The listener is still attached below, but a GONE view receives no clicks.
            clickTextView.setVisibility(View.GONE);
        }
        // For type 1 a click leads to the confirm screen with sign 2; for other types the click
        // does nothing.
        clickTextView.setOnClickListener(new MembershipUpgradeClickListener(this, type));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Same drain as in the confirm screen: the count is fixed before the loop and each call
        // queues one pop.
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStack();
        }
    }
}
