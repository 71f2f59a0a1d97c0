/*
 * Starts deleting one project record: a click builds a ProjectDeleteConfirmListener holding the
 * record and its row view, then shows a confirmation dialog through the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.ProjectExperience;

// 删除项目经历按钮监听器
final class ProjectDeleteClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 要删除的对象数据
    private final ProjectExperience experience;
    // 要删除的视图
    private final View view;

    ProjectDeleteClickListener(MyCurriculumActivity activity, ProjectExperience experience, View view) {
        this.activity = activity;
        this.experience = experience;
        this.view = view;
    }

    /**
     * Nothing is deleted here; the request runs only after the dialog reports a positive answer.
     */
    @Override
    public final void onClick(View v) {
        // 生成删除对话框确认按钮监听器
        ProjectDeleteConfirmListener listener = new ProjectDeleteConfirmListener(this, experience, view);
        // 弹出删除对话框
        activity.showConfirmDialog("您确定要删除这条信息吗？", listener);
    }
}
