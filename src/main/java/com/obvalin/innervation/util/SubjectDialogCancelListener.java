/*
 * Cancel handler for the picker opened by SubjectSelectCallback: it calls setRightAnimation on the
 * dialog given at construction and then shows that dialog again.
 */
package com.obvalin.innervation.util;

final class SubjectDialogCancelListener implements PickerDialog.CancelListener {
    SubjectDialogCancelListener(SubjectSelectCallback subjectSelectcallback, PickerDialog secondLevelDialog) {
        super();
        this.outer = subjectSelectcallback;
        this.dialog = secondLevelDialog;
    }

    final SubjectSelectCallback outer;
    private final PickerDialog                             dialog;

    @Override
    public final void onCancel() {
        this.dialog.setRightAnimation();
        this.dialog.show();
    }
}
