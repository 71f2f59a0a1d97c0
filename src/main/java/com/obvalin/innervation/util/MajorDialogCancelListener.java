/*
 * Cancel handler for the picker opened by MajorSelectCallback: it calls setRightAnimation on the
 * dialog given at construction and shows that dialog again.
 */
package com.obvalin.innervation.util;

final class MajorDialogCancelListener implements PickerDialog.CancelListener {
    MajorDialogCancelListener(MajorSelectCallback majorSelectcallback, PickerDialog dialog) {
        super();
        this.outer = majorSelectcallback;
        this.dialog = dialog;
    }

    final MajorSelectCallback outer;
    private final PickerDialog                          dialog;

    @Override
    public final void onCancel() {
        this.dialog.setRightAnimation();
        this.dialog.show();
    }
}
