/*
 * Receives the confirmation dialog's answer for a project-record delete. On a positive answer it
 * shows the loading indicator and starts a ProjectDeleteTask, which sends the request on its own
 * thread.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.model.ProjectExperience;

// 对话框确认后的监听器
final class ProjectDeleteConfirmListener implements
        OptionDialogFragment.OptionListener {

    // 上级对象
    final ProjectDeleteClickListener parent;
    // 要删除的对象数据
    private final ProjectExperience experience;
    // 要删除的视图
    private final View view;

    ProjectDeleteConfirmListener(ProjectDeleteClickListener parent, ProjectExperience experience, View view) {
        this.parent = parent;
        this.experience = experience;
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
            new ProjectDeleteTask(this, experience, view).start();
        }
    }

    /**
     * Nothing needs undoing here, so onClear has no body.
     */
    @Override
    public final void onClear() {
    }
}
