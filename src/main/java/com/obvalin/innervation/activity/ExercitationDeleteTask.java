/*
 * Worker thread that sends the internship delete request by record id. It then posts an
 * ExercitationDeleteResultRunnable carrying the returned string to the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Exercitation;

// 删除实习经历线程
final class ExercitationDeleteTask extends Thread {

    // 上级对象
    final ExercitationDeleteConfirmListener parent;
    // 要删除的对象数据
    private final Exercitation exercitation;
    // 要删除的视图
    private final View view;

    ExercitationDeleteTask(ExercitationDeleteConfirmListener parent, Exercitation exercitation, View view) {
        this.parent = parent;
        this.exercitation = exercitation;
        this.view = view;
    }

    /**
     * The blocking request runs on this thread, and the list and view changes wait until the
     * posted runnable runs on the handler's thread.
     */
    @Override
    public final void run() {
        // 调用删除接口
        String result = parent.parent.activity.requestWithId(exercitation.id, "isw.user.exercitation.delete");
        // 删除完结果反馈
        parent.parent.activity.handler.post(new ExercitationDeleteResultRunnable(this, result, exercitation, view));
    }
}
