/*
 * Applies the outcome of a project-record delete, reaching the activity through the chain task,
 * confirm listener, click listener. A null result means success: the record leaves the resume's
 * projectExperienceList and its row leaves projectContainer. A non-null result is shown as the
 * message.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.ProjectExperience;

// 删除项目经历完成后反馈
final class ProjectDeleteResultRunnable implements Runnable {

    // 上级对象
    final ProjectDeleteTask parent;
    // 返回信息
    private final String result;
    // 项目经历记录
    private final ProjectExperience experience;
    // 要删除的视图
    private final View view;

    ProjectDeleteResultRunnable(ProjectDeleteTask parent, String result, ProjectExperience experience, View view) {
        this.parent = parent;
        this.result = result;
        this.experience = experience;
        this.view = view;
    }

    /**
     * Once the list is empty the empty-state view takes over; for example, deleting one entry out
     * of one shows noProjectView and sets projectContainer to gone.
     */
    @Override
    public final void run() {
        // 删除成功
        if (result == null) {
            // 提示删除成功
            parent.parent.parent.activity.showMessage("删除成功");
            // 删除数据
            parent.parent.parent.activity.userResume.projectExperienceList.remove(experience);
            // 删除视图
            parent.parent.parent.activity.projectContainer.removeView(view);
            // 判断简历数据中是否有项目经历记录
            if (parent.parent.parent.activity.userResume.projectExperienceList.isEmpty()) {
                // 显示空数据提示
                parent.parent.parent.activity.noProjectView.setVisibility(View.VISIBLE);
                // 隐藏列表
                parent.parent.parent.activity.projectContainer.setVisibility(View.GONE);
            }
        } else {
            // On failure the local list and views are left unchanged, and progress is still
            // dismissed after this branch.
            parent.parent.parent.activity.showMessage(result);
        }
        // 删除完成，取消进度显示
        parent.parent.parent.activity.dismissProgress();
    }
}
