/*
 * Receives the confirmation dialog's answer for an education-record delete. On a positive answer
 * it shows the loading indicator and starts an EduDeleteTask, which sends the request off the
 * calling thread.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.UserInfo;

// 对话框确认后的监听器
final class EduDeleteConfirmListener implements
        OptionDialogFragment.OptionListener {

    // 上级对象
    final EduDeleteClickListener parent;
    // 要删除的对象数据
    private final UserInfo info;
    // 要删除的视图
    private final View view;

    EduDeleteConfirmListener(EduDeleteClickListener parent, UserInfo info, View view) {
        this.parent = parent;
        this.info = info;
        this.view = view;
    }

    /**
     * A false answer does nothing, so cancelling leaves the data, the row view and the progress
     * state untouched.
     */
    @Override
    public final void onResult(boolean result) {
        // result = true，点击确定按钮
        if (result) {
            // 显示进度
            parent.activity.showLoading();
            // 调用删除接口
            new EduDeleteTask(this, info, view).start();
        }
    }

    /**
     * Nothing needs undoing here, so onClear has no body.
     */
    @Override
    public final void onClear() {
    }
}
