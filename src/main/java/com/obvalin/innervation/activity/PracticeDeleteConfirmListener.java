/*
 * Receives the confirmation dialog's answer for a practice-record delete. On a positive answer it
 * shows the loading indicator and starts a PracticeDeleteTask, which sends the request on its own
 * thread.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.Practice;

// 对话框确认后的监听器
final class PracticeDeleteConfirmListener implements
        OptionDialogFragment.OptionListener {

    // 上级对象
    final PracticeDeleteClickListener parent;
    // 要删除的对象数据
    private final Practice practice;
    // 要删除的视图
    private final View view;

    PracticeDeleteConfirmListener(PracticeDeleteClickListener parent, Practice practice, View view) {
        this.parent = parent;
        this.practice = practice;
        this.view = view;
    }

    /**
     * A false answer does nothing, so cancelling leaves the data, the row view and the progress
     * state unchanged.
     */
    @Override
    public final void onResult(boolean result) {
        // result = true，点击确定按钮
        if (result) {
            // 显示进度
            parent.activity.showLoading();
            // 调用删除接口
            new PracticeDeleteTask(this, practice, view).start();
        }
    }

    /**
     * Nothing needs undoing here, so onClear has no body.
     */
    @Override
    public final void onClear() {
    }
}
