/*
 * Handles the confirm button of a multi-select PickerDialog, reading the selection and limits
 * straight from the dialog's fields. It keeps the dialog open and shows a toast when nothing is
 * selected, when more items are selected than maxSelection allows, or when the selected free-text
 * item was left blank. Otherwise it dismisses the dialog.
 */
package com.obvalin.innervation.util;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obvalin.innervation.R;

final class DialogConfirmClickListener implements View.OnClickListener {
    DialogConfirmClickListener(PickerDialog pickerDialog) {
        this.dialog = pickerDialog;
    }

    final PickerDialog dialog;

    @Override
    public final void onClick(View view) {
        Object obj = null;

        if(this.dialog.selectedItems != null && this.dialog.selectedItems.size() != 0) {
            // maxSelection of -1 means there is no maximum. Any other value is the largest
            // selection allowed: with 3, checking 4 items is rejected.
            if(this.dialog.maxSelection == -1) {
                // An otherIndex of -1 means the list has no free-text item; otherwise that item's
                // typed text is checked and stored before the dialog closes.
                if(this.dialog.otherIndex != -1) {
                    obj = this.dialog.items.get(this.dialog.otherIndex);
                    if(this.dialog.selectedItems.contains(obj) && this.dialog.cachedOtherView != null) {
                        // An empty field blocks confirmation: a toast is shown, and the method
                        // returns with the dialog still open.
                        if("".equals(((EditText) this.dialog.
                                cachedOtherView.findViewById(R.id.et_dialog_item)).
                                getText().toString())) {
                            Toast.makeText(this.dialog.activity, "\u8bf7\u586b\u5199\u5176\u4ed6\u79d1\u76ee\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Store the typed text in the item's "label" field
                        try {
                            // getField finds only public fields, so the item class needs a public
                            // label field. If the lookup or set fails, the trace is printed and
                            // the dialog still closes.
                            obj.getClass().getField("label").set(
                                    obj,
                                    ((EditText)this.dialog.cachedOtherView.
                                            findViewById(R.id.et_dialog_item)).
                                            getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                this.dialog.dismiss();
            } else if(this.dialog.selectedItems.size() > this.dialog.maxSelection) {
                // Over the limit, a toast naming the limit is shown and the dialog stays open.
                Toast.makeText(this.dialog.activity, "\u9009\u62e9\u5730\u533a\u6700\u5927\u6570\u91cf\u4e3a" + this.dialog.maxSelection, Toast.LENGTH_SHORT).show();
            } else {
                this.dialog.dismiss();
            }
        } else {
            // Reached when selectedItems is null or empty, in which case the dialog stays open.
            Toast.makeText(this.dialog.activity, "\u8bf7\u52fe\u9009\u540e\u70b9\u51fb\u786e\u5b9a", Toast.LENGTH_SHORT).show();
        }
    }
}
