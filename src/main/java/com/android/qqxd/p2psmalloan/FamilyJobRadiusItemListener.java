package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobRadiusItemListener implements AdapterView.OnItemClickListener {
	FamilyJobRadiusItemListener(FamilyJobRadiusClickListener clickListener) {
        outerClass = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The code is read back from this field after it is set.
        outerClass.activity.lifeRadiusInput.setText(outerClass.activity.lifeRadiusOptions[position]);
        // The code is the text between "圆" and "公" of the chosen option
        outerClass.activity.lifeRadiusCode = outerClass.activity.lifeRadiusInput.getText().toString().trim().split("圆")[1].split("公")[0];
        DialogUtil.dismissDialog();
    }

    private final FamilyJobRadiusClickListener outerClass;
}
