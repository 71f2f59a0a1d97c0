/*
 * Stores the chosen marital option as a code, shows its text in marriageInput, and dismisses the
 * shared dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobMaritalItemListener implements AdapterView.OnItemClickListener {
    FamilyJobMaritalItemListener(FamilyJobMaritalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The code is one-based: position 0 gives maritalCode 1, and position 1 gives 2.
        clickListener.activity.maritalCode = position + 1;
        clickListener.activity.marriageInput.setText(clickListener.activity.maritalOptions[position]);
        DialogUtil.dismissDialog();
    }

    private final FamilyJobMaritalClickListener clickListener;
}
