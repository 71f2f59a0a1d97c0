/*
 * Turns a dialog button press into an OptionListener answer: the press reports false to the
 * callback, then dismisses the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.fragment.OptionDialogFragment;

// 对话框确认取消监听器
final class CancelConfirmListener implements DialogInterface.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 传入的监听器
    private final OptionDialogFragment.OptionListener callback;

    CancelConfirmListener(MyCurriculumActivity activity, OptionDialogFragment.OptionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The which argument is ignored, so any button wired to this listener reports false, and the
     * callback runs before the dialog closes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 调用回调函数，参数为false
        callback.onResult(false);
        // 关闭对话框
        dialog.dismiss();
    }
}
