/*
 * Opens MembershipDescribeActivity with the upgrade page's address in the html5Url extra. It is
 * started for a result with request code 102, which lets the launching activity recognise this
 * return in onActivityResult.
 */
package com.obvalin.innervation.view;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.MembershipDescribeActivity;

/**
 * 打开会员升级说明页面的点击事件
 */
final class MembershipUpgradeClickListener implements View.OnClickListener { 
    final DeliverySuccessDialog dialog;
    private final BaseActivity activity;
    MembershipUpgradeClickListener(DeliverySuccessDialog dialog, BaseActivity activity) { 
        this.dialog = dialog; 
        this.activity = activity; 
    } 

    @Override
    public final void onClick(View v) {
    	Intent i = new Intent();
		i.setClass(activity, MembershipDescribeActivity.class);
		String html5Url = "http://203.0.113.29/touch/zt/jltq/upgrade";
		i.putExtra("html5Url", html5Url);
		activity.startActivityForResult(i, 102);
    }
}
