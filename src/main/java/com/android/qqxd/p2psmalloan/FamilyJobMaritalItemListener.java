package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobMaritalItemListener implements AdapterView.OnItemClickListener {
    FamilyJobMaritalItemListener(FamilyJobMaritalClickListener clickListener) {
        outerClass = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Codes are one-based: the first option gives 1 and the third gives 3.
        outerClass.activity.maritalCode = position + 1;
        outerClass.activity.marriageInput.setText(outerClass.activity.maritalOptions[position]);
        DialogUtil.dismissDialog();
    }

    private final FamilyJobMaritalClickListener outerClass;
}
