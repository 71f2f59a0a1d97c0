/*
 * Handles a pick in the picker that MajorSelectCallback opens and passes in as the dialog here. If
 * the picked entry has children, it opens one last picker for them. If not, it dismisses that
 * dialog and reports the pick to the outer callback.
 */
package com.obvalin.innervation.util;

import android.app.Activity;

import com.obvalin.innervation.model.MajorInfo;

import java.util.List;

final class SubjectSelectCallback implements PickerDialog.SelectListener {
    SubjectSelectCallback(MajorSelectCallback majorSelectcallback, LocalDataRepository dataRepository, PickerDialog secondLevelDialog, PickerDialog.SelectListener callback, Activity activity) {
        super();
        this.outer = majorSelectcallback;
        this.repository = dataRepository;
        this.dialog = secondLevelDialog;
        this.callback = callback;
        this.activity = activity;
    }

    final MajorSelectCallback outer;
    private final LocalDataRepository repository;
    private final PickerDialog dialog;
    private final PickerDialog.SelectListener callback;
    private final Activity             activity;

    @Override
    public final void onSelect(Object selected) {
        List<MajorInfo> thirdLevelData;
        PickerDialog thirdLevelDialog;
        thirdLevelData = this.repository.getMajorsByParent(((MajorInfo)selected).code);
        if (thirdLevelData != null && thirdLevelData.size() != 0) {
            thirdLevelDialog = new PickerDialog<MajorInfo>(this.activity, thirdLevelData, "name", "\u8bf7\u9009\u62e9\u4e13\u4e1a", false);
            // The outer callback is set directly as the select listener, so the descent stops at
            // this level. Cancelling goes back to the dialog held here.
            thirdLevelDialog.setSelectListener(this.callback);
            thirdLevelDialog.setCancelListener(new SubjectDialogCancelListener(this, this.dialog));
            thirdLevelDialog.show();
            return;
        }

        // For a leaf pick, the dialog held here is dismissed first, and then the MajorInfo is
        // passed on.
        this.dialog.dismiss();
        this.callback.onSelect(selected);
    }
}
