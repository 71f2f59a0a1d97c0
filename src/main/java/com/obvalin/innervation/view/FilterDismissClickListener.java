/*
 * Dismisses its FilterPopupWindow on click. The popup attaches it to its background area.
 */
package com.obvalin.innervation.view;

import android.view.View;

final class FilterDismissClickListener implements View.OnClickListener {

    final FilterPopupWindow popup;

    FilterDismissClickListener(FilterPopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {

        popup.dismiss();
    }
}
