/*
 * Starts deleting one practice record: a click builds a PracticeDeleteConfirmListener holding the
 * record and its row view, then shows a confirmation dialog through the activity.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Practice;

// 删除社会实践按钮监听器
final class PracticeDeleteClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 社会实践记录
    private final Practice practice;
    // 要删除的视图
    private final View view;

    PracticeDeleteClickListener(MyCurriculumActivity activity, Practice practice, View view) {
        this.activity = activity;
        this.practice = practice;
        this.view = view;
    }

    /**
     * Nothing is deleted here; the request runs only after the dialog reports a positive answer.
     */
    @Override
    public final void onClick(View v) {
        // 生成删除对话框确认按钮监听器
        PracticeDeleteConfirmListener listener = new PracticeDeleteConfirmListener(this, practice, view);
        // 弹出删除对话框
        activity.showConfirmDialog("您确定要删除这条信息吗？", listener);
    }
}
