/*
 * Handles a pick in the second-level major picker. It looks up the picked entry's children by
 * code, then either reports the pick as final or opens a further picker listing the children.
 */
package com.obvalin.innervation.util;

import android.app.Activity;

import com.obvalin.innervation.model.MajorInfo;

import java.util.List;

final class MajorSelectCallback implements PickerDialog.SelectListener {
    MajorSelectCallback(LocalDataRepository dataRepository,
            PickerDialog secondLevelDialog,
            PickerDialog.SelectListener callback, Activity activity) {
        this.repository = dataRepository;
        this.dialog = secondLevelDialog;
        this.callback = callback;
        this.activity = activity;
    }

    private final LocalDataRepository repository;

    private final PickerDialog dialog;

    private final PickerDialog.SelectListener callback;

    private final Activity activity;

    @Override
    public final void onSelect(Object selected) {
        PickerDialog thirdLevelDialog;
        List<MajorInfo> thirdLevelData = repository.getMajorsByParent(((MajorInfo) selected).code);
        // No children means the pick is final: the second-level dialog is dismissed and the outer
        // callback receives the picked MajorInfo.
        if(thirdLevelData == null || thirdLevelData.size() == 0) {
            this.dialog.dismiss();
            this.callback.onSelect(selected);
            return;
        }

        thirdLevelDialog = new PickerDialog<MajorInfo>(this.activity, thirdLevelData, "name", "\u8bf7\u9009\u62e9\u4e13\u4e1a", false);
        // Picks in the new picker go to SubjectSelectCallback, which can open one more level.
        // Cancelling the new picker shows the second-level dialog again.
        thirdLevelDialog.setSelectListener(new SubjectSelectCallback(this, repository, thirdLevelDialog, this.callback, this.activity));
        thirdLevelDialog.setCancelListener(new MajorDialogCancelListener(this, dialog));
        thirdLevelDialog.show();
    }
}
