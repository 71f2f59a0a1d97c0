/*
 * Stores the chosen children option and shows its text in childrenInput, then dismisses the shared
 * dialog opened by the click listener.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class FamilyJobChildrenItemListener implements AdapterView.OnItemClickListener {
    FamilyJobChildrenItemListener(FamilyJobChildrenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // childrenCode is the zero-based position, so the first option stores 0. The marital and
        // income pickers store position + 1 instead.
        clickListener.activity.childrenCode = position;
        clickListener.activity.childrenInput.setText(clickListener.activity.childrenOptions[position]);
        DialogUtil.dismissDialog();
    }

    private final FamilyJobChildrenClickListener clickListener;
}
