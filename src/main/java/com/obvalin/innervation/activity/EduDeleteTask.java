/*
 * Worker thread that sends the education delete request by record id. It then posts an
 * EduDeleteResultRunnable carrying the returned string to the activity's handler.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.UserInfo;

// 删除教育背景线程
final class EduDeleteTask extends Thread {

    // 上级对象
    final EduDeleteConfirmListener parent;
    // 要删除的对象数据
    private final UserInfo info;
    // 要删除的视图
    private final View view;

    EduDeleteTask(EduDeleteConfirmListener parent, UserInfo info, View view) {
        this.parent = parent;
        this.info = info;
        this.view = view;
    }

    /**
     * The blocking request runs on this thread; posting through the handler moves the list and
     * view changes onto the handler's thread.
     */
    @Override
    public final void run() {
        // 调用删除接口
        String result = parent.parent.activity.requestWithId(info.id, "isw.user.edu.delete");
        // 删除完结果反馈
        parent.parent.activity.handler.post(new EduDeleteResultRunnable(this, result, info, view));
    }
}
