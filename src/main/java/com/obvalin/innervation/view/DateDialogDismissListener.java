/*
 * Closes the date dialog from the title bar's left button, through DateDialog.dismiss so the
 * system date format is put back.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 标题栏左上角按钮的点击事件
 */
final class DateDialogDismissListener implements View.OnClickListener {
    final DateDialog dialog;

    DateDialogDismissListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
