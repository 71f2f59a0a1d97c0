/*
 * On click, hides the soft keyboard and shows a list dialog of salaryModeOptions.
 * FamilyJobIncomeItemListener handles the choice and reaches the activity through this listener's
 * package-private field.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobIncomeClickListener implements View.OnClickListener {
    FamilyJobIncomeClickListener(FamilyJobInfoActivity_qqxd activity) {
        this.activity = activity;
    }

    public final void onClick(View source) {
        FamilyJobInfoActivity_qqxd.hideSoftKeyboard(activity);
        DialogUtil.showListDialog(activity, "请选择您的收入来源", activity.salaryModeOptions, new FamilyJobIncomeItemListener(this));
    }

    final FamilyJobInfoActivity_qqxd activity;
}
