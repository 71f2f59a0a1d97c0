/*
 * Single-choice row handler for a PickerDialog: it dismisses the dialog and passes the item at the
 * clicked position to selectListener. Clicks are ignored when no listener is set.
 */
package com.obvalin.innervation.util;

import android.view.View;
import android.widget.AdapterView;

final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    DialogItemClickListener(PickerDialog pickerDialog) {
        this.dialog = pickerDialog;
    }

    final PickerDialog dialog;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
            int pos, long paramLong) {
        // In city mode the first row and the row after the hot cities are headers
        if(this.dialog.selectListener != null && (!this.dialog.cityMode || this.dialog.hotCities == null
                || this.dialog.hotCities.size() == 0 || pos != 0 && pos != this.dialog.hotCities.size() + 1)) {
            // The position indexes items directly, so items must line up with the rows, headers
            // included. With 5 hot cities, rows 0 and 6 are skipped.
            this.dialog.dismiss();
            this.dialog.selectListener.onSelect(this.dialog.items.get(pos));
        }
    }
}
