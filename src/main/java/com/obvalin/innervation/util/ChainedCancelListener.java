/*
 * Cancel handler for a picker: when cancel fires, it calls setRightAnimation on the PickerDialog
 * given at construction and then shows that dialog again, which returns the user to it.
 */
package com.obvalin.innervation.util;

final class ChainedCancelListener implements PickerDialog.CancelListener {
    ChainedCancelListener(CitySelectCallback citySelectListener,
            PickerDialog pickerDialog) {
        this.owner = citySelectListener;
        this.dialog = pickerDialog;
    }

    final CitySelectCallback owner;

    private final PickerDialog dialog;

    @Override
    public final void onCancel() {
        this.dialog.setRightAnimation();
        this.dialog.show();
    }
}
