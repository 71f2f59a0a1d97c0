/*
 * Fills the duty field with the chosen role and relabels the employer name and phone fields to
 * match it. Unlike the other pickers, it stores no numeric code, only the text.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobOccupationItemListener implements AdapterView.OnItemClickListener {
    FamilyJobOccupationItemListener(FamilyJobOccupationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        clickListener.activity.dutyInput.setText(clickListener.activity.socialRoleOptions[position]);
        // The choice is read back from the input and trimmed, so the comparison below uses the
        // text as displayed.
        String duty = clickListener.activity.dutyInput.getText().toString().trim();
        // Only an exact match on the "学生" option switches the labels and hints to the school
        // wording.
        if (duty != null && !duty.equals("") && duty.equals("学生")) {
            clickListener.activity.companyNameLabel.setText("学校全称");
            clickListener.activity.companyNameInput.setHint("请输入学校全称");
            clickListener.activity.companyPhoneLabel.setText("学校电话");
            clickListener.activity.companyPhoneInput.setHint("请输入学校电话");
        } else {
            clickListener.activity.companyNameLabel.setText("公司全称");
            clickListener.activity.companyNameInput.setHint("请输入公司全称");
            clickListener.activity.companyPhoneLabel.setText("公司电话");
            clickListener.activity.companyPhoneInput.setHint("请输入公司电话");
        }
        // The dialog is dismissed only after the fields are updated, whichever branch ran.
        DialogUtil.dismissDialog();
    }

    private final FamilyJobOccupationClickListener clickListener;
}
