/*
 * Turns a dialog button press into an OptionListener answer: the press reports true to the
 * callback, then dismisses the dialog.
 */
package com.obvalin.innervation.activity;

import android.content.DialogInterface;

import com.obvalin.innervation.fragment.OptionDialogFragment;

// 对话框确认通过监听器
final class OkConfirmListener implements DialogInterface.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 传入的监听器
    private final OptionDialogFragment.OptionListener callback;

    OkConfirmListener(MyCurriculumActivity activity, OptionDialogFragment.OptionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The which argument is ignored, so any button wired here reports true, and the callback runs
     * before the dialog closes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 调用回调函数，参数为true
        callback.onResult(true);
        // 关闭对话框
        dialog.dismiss();
    }
}
