/*
 * Worker thread that sends the practice delete request by record id. It then posts a
 * PracticeDeleteResultRunnable carrying the returned string to the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Practice;

// 删除社会实践线程
final class PracticeDeleteTask extends Thread {

    // 上级对象
    final PracticeDeleteConfirmListener parent;
    // 要删除的对象数据
    private final Practice practice;
    // 要删除的视图
    private final View view;

    PracticeDeleteTask(PracticeDeleteConfirmListener parent, Practice practice, View view) {
        this.parent = parent;
        this.practice = practice;
        this.view = view;
    }

    /**
     * The blocking request runs on this thread, and the list and view changes happen later on the
     * handler's thread.
     */
    @Override
    public final void run() {
        // 调用删除接口
        String result = parent.parent.activity.requestWithId(practice.id, "isw.user.school.practice.delete");
        // 删除完结果反馈
        parent.parent.activity.handler.post(new PracticeDeleteResultRunnable(this, result, practice, view));
    }
}
