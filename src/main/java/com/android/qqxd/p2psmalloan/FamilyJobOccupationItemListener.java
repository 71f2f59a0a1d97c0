package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobOccupationItemListener implements AdapterView.OnItemClickListener {
    FamilyJobOccupationItemListener(FamilyJobOccupationClickListener clickListener) {
        outerClass = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        outerClass.activity.dutyInput.setText(outerClass.activity.socialRoleOptions[position]);
        String duty = outerClass.activity.dutyInput.getText().toString().trim();
        // Only the exact option "学生" switches the company name and phone labels and hints to
        // school wording.
        if (duty != null && !duty.equals("") && duty.equals("学生")) {
            outerClass.activity.companyNameLabel.setText("学校全称");
            outerClass.activity.companyNameInput.setHint("请输入学校全称");
            outerClass.activity.companyPhoneLabel.setText("学校电话");
            outerClass.activity.companyPhoneInput.setHint("请输入学校电话");
        } else {
            // Any other choice restores the company wording, which undoes an earlier student
            // choice.
            outerClass.activity.companyNameLabel.setText("公司全称");
            outerClass.activity.companyNameInput.setHint("请输入公司全称");
            outerClass.activity.companyPhoneLabel.setText("公司电话");
            outerClass.activity.companyPhoneInput.setHint("请输入公司电话");
        }
        DialogUtil.dismissDialog();
    }

    private final FamilyJobOccupationClickListener outerClass;
}
