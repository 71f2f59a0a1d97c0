package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobIncomeItemListener implements AdapterView.OnItemClickListener {
	 FamilyJobIncomeItemListener(FamilyJobIncomeClickListener clickListener) {
	        outerClass = clickListener;
	    }

	    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
	        // Codes are one-based: the first option gives 1 and the second gives 2.
	        outerClass.activity.salaryModeCode = position + 1;
	        outerClass.activity.incomeSourceInput.setText(outerClass.activity.salaryModeOptions[position]);
	        DialogUtil.dismissDialog();
	    }

	    private final FamilyJobIncomeClickListener outerClass;
}
