/*
 * Shows the chosen life-radius option and derives lifeRadiusCode from its text, then dismisses the
 * shared dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobRadiusItemListener implements AdapterView.OnItemClickListener {
	FamilyJobRadiusItemListener(FamilyJobRadiusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        clickListener.activity.lifeRadiusInput.setText(clickListener.activity.lifeRadiusOptions[position]);
        // The code is the text between "圆" and "公" of the chosen option
        clickListener.activity.lifeRadiusCode = clickListener.activity.lifeRadiusInput.getText().toString().trim().split("圆")[1].split("公")[0];
        DialogUtil.dismissDialog();
    }

    private final FamilyJobRadiusClickListener clickListener;
}
