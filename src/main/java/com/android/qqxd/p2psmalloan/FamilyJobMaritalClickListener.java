/*
 * On click, hides the soft keyboard and shows a list dialog of maritalOptions.
 * FamilyJobMaritalItemListener handles the choice and reaches the activity through this listener's
 * package-private field.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobMaritalClickListener implements View.OnClickListener {
    FamilyJobMaritalClickListener(FamilyJobInfoActivity_qqxd activity) {
        this.activity = activity;
    }

    public final void onClick(View source) {
        FamilyJobInfoActivity_qqxd.hideSoftKeyboard(activity);
        DialogUtil.showListDialog(activity, "请选择婚姻情况", activity.maritalOptions, new FamilyJobMaritalItemListener(this));
    }

    final FamilyJobInfoActivity_qqxd activity;
}
