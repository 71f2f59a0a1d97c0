/*
 * On click, closes the tip dialog and opens MembershipDescribeActivity with an html5Url extra for
 * the upgrade page.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class CareerTalkUpgradeClick implements View.OnClickListener {
    final CareerTalkActivity activity;

    CareerTalkUpgradeClick(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.tipDialog.dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity.currentActivity,
                MembershipDescribeActivity.class);
        intent.putExtra("html5Url", "http://203.0.113.10/touch/zt/jltq/upgrade");
        // Started for result with request code 1, so CareerTalkActivity can react when the
        // membership page returns.
        activity.startActivityForResult(intent, 1);
    }

}
