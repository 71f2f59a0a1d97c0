/*
 * Applies the outcome of an education-record delete, reaching the activity through the chain task,
 * confirm listener, click listener. A null result means success: the record leaves the resume's
 * eduList and its row leaves eduContainer. A non-null result is shown to the user as the message.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.UserInfo;

// 删除教育背景完成后反馈
final class EduDeleteResultRunnable implements Runnable {

    // 上级对象
    final EduDeleteTask parent;
    // 返回信息
    private final String result;
    // 教育背景记录
    private final UserInfo info;
    // 要删除的视图
    private final View view;

    EduDeleteResultRunnable(EduDeleteTask parent, String result, UserInfo info, View view) {
        this.parent = parent;
        this.result = result;
        this.info = info;
        this.view = view;
    }

    /**
     * When the last record goes, the empty-state view replaces the list; for example, deleting the
     * only entry leaves eduList empty, so noEduView shows and eduContainer is gone.
     */
    @Override
    public final void run() {
        // 删除成功
        if (result == null) {
            // 提示删除成功
            parent.parent.parent.activity.showMessage("删除成功");
            // 删除数据
            parent.parent.parent.activity.userResume.eduList.remove(info);
            // 删除视图
            parent.parent.parent.activity.eduContainer.removeView(view);
            // 判断简历数据中是否有教育背景记录
            if (parent.parent.parent.activity.userResume.eduList.isEmpty()) {
                // 显示空数据提示
                parent.parent.parent.activity.noEduView.setVisibility(View.VISIBLE);
                // 隐藏列表
                parent.parent.parent.activity.eduContainer.setVisibility(View.GONE);
            }
        } else {
            // On failure the local list and views stay as they were; progress is still dismissed
            // below.
            parent.parent.parent.activity.showMessage(result);
        }
        // 删除完成，取消进度显示
        parent.parent.parent.activity.dismissProgress();
    }
}
