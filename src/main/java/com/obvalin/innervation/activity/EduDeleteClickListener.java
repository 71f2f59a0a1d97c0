/*
 * Starts deleting one education record: a click builds an EduDeleteConfirmListener holding the
 * record and its row view, then shows a confirmation dialog through the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.UserInfo;

// 删除教育背景按钮监听器
final class EduDeleteClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 要删除的对象数据
    private final UserInfo info;
    // 要删除的视图
    private final View view;

    EduDeleteClickListener(MyCurriculumActivity activity, UserInfo info, View view) {
        this.activity = activity;
        this.info = info;
        this.view = view;
    }

    /**
     * Nothing is deleted here; the request runs only after the dialog reports a positive answer.
     */
    @Override
    public final void onClick(View v) {
        // 生成删除对话框确认按钮监听器
        EduDeleteConfirmListener listener = new EduDeleteConfirmListener(this, info, view);
        // 弹出删除对话框
        activity.showConfirmDialog("您确定要删除这条信息吗？", listener);
    }
}
