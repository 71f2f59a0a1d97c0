/*
 * Worker thread that sends the project delete request by record id. It then posts a
 * ProjectDeleteResultRunnable carrying the returned string to the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.ProjectExperience;

// 删除项目经历线程
final class ProjectDeleteTask extends Thread {

    // 上级对象
    final ProjectDeleteConfirmListener parent;
    // 要删除的对象数据
    private final ProjectExperience experience;
    // 要删除的视图
    private final View view;

    ProjectDeleteTask(ProjectDeleteConfirmListener parent, ProjectExperience experience, View view) {
        this.parent = parent;
        this.experience = experience;
        this.view = view;
    }

    /**
     * The blocking request runs on this thread, and the list and view changes happen later on the
     * handler's thread.
     */
    @Override
    public final void run() {
        // 调用删除接口
        String result = parent.parent.activity.requestWithId(experience.id, "isw.user.project.delete");
        // 删除完结果反馈
        parent.parent.activity.handler.post(new ProjectDeleteResultRunnable(this, result, experience, view));
    }
}
