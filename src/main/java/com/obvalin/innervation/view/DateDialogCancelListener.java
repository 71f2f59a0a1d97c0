/*
 * Closes the date dialog from its cancel button, going through DateDialog.dismiss so the system
 * date format is restored.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 时间选择对话框取消按钮点击事件
 */
final class DateDialogCancelListener implements View.OnClickListener {
    final DateDialog dialog;
    
    DateDialogCancelListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
