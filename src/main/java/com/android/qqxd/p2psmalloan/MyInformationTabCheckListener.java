/*
 * Keeps the three account tabs in step with a RadioGroup. When the checked button changes, it
 * switches the shared static tabHost to the matching tag. It gives the selected tab view its
 * pressed background and dark #333333 text, and the other two normal backgrounds and grey #999999
 * text. Radio ids and drawables are resolved by name at run time through ResourceUtil.
 */
package com.android.qqxd.p2psmalloan;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.android.qqxd.p2psmalloan.util.ResourceUtil;

final class MyInformationTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    MyInformationTabCheckListener(MyInformationTab_qqxd tab) {
        this.tab = tab;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each branch compares checkedId with an id looked up by name. An id that matches none of
        // the three leaves both the tab host and the styling unchanged.
        if (checkedId == ResourceUtil.getResourceId(tab.getApplication(), "id", "radioButton_applying")) {
            // tabHost is a static field reached through the class, not through this tab instance.
            MyInformationTab_qqxd.tabHost.setCurrentTabByTag("tabApplying");
            tab.applyingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_applying_pressed"));
            tab.refundingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_should_repy_money_normal"));
            tab.refundedTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_repyed_money_normal"));
            tab.applyingTab.setTextColor(Color.parseColor("#333333"));
            tab.refundingTab.setTextColor(Color.parseColor("#999999"));
            tab.refundedTab.setTextColor(Color.parseColor("#999999"));
        } else if (checkedId == ResourceUtil.getResourceId(tab.getApplication(), "id", "radioButton_refunding")) {
            MyInformationTab_qqxd.tabHost.setCurrentTabByTag("tabRefunding");
            // The unselected drawables vary by branch. Applying uses the "three_normal" variant
            // here but plain "normal" when refunded is selected, so each branch must set all three
            // backgrounds explicitly.
            tab.applyingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_applying_three_normal"));
            tab.refundingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_should_repy_money_pressed"));
            tab.refundedTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_repayed_three_normal"));
            tab.applyingTab.setTextColor(Color.parseColor("#999999"));
            tab.refundingTab.setTextColor(Color.parseColor("#333333"));
            tab.refundedTab.setTextColor(Color.parseColor("#999999"));
        } else if (checkedId == ResourceUtil.getResourceId(tab.getApplication(), "id", "radioButton_refunded")) {
            MyInformationTab_qqxd.tabHost.setCurrentTabByTag("tabRefunded");
            // All three text colours are reset in every branch, so the previously selected tab
            // loses its dark text.
            tab.applyingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_applying_normal"));
            tab.refundingTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_should_repy_money_three"));
            tab.refundedTab.setBackgroundResource(ResourceUtil.getResourceId(tab.getApplication(), "drawable", "i_tabbar_account_repyed_money_pressed"));
            tab.applyingTab.setTextColor(Color.parseColor("#999999"));
            tab.refundingTab.setTextColor(Color.parseColor("#999999"));
            tab.refundedTab.setTextColor(Color.parseColor("#333333"));
        }
    }

    private final MyInformationTab_qqxd tab;
}
