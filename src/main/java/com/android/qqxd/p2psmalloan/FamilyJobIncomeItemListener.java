/*
 * Stores the chosen income source as a code, shows its text in incomeSourceInput, and dismisses
 * the shared dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobIncomeItemListener implements AdapterView.OnItemClickListener {
	 FamilyJobIncomeItemListener(FamilyJobIncomeClickListener clickListener) {
	        this.clickListener = clickListener;
	    }

	    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
	        // The code is one-based: the first option (position 0) gives salaryModeCode 1, and the
	        // third gives 3.
	        clickListener.activity.salaryModeCode = position + 1;
	        clickListener.activity.incomeSourceInput.setText(clickListener.activity.salaryModeOptions[position]);
	        DialogUtil.dismissDialog();
	    }

	    private final FamilyJobIncomeClickListener clickListener;
}
