/*
 * Applies the outcome of a practice-record delete, reaching the activity through the chain task,
 * confirm listener, click listener. A null result means success: the record leaves the resume's
 * practiceList and its row leaves practiceContainer. A non-null result is shown as the message.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Practice;

// 删除社会实践完成后反馈
final class PracticeDeleteResultRunnable implements Runnable {

    // 上级对象
    final PracticeDeleteTask parent;
    // 返回信息
    private final String result;
    // 社会实践记录
    private final Practice practice;
    // 要删除的视图
    private final View view;

    PracticeDeleteResultRunnable(PracticeDeleteTask parent, String result, Practice practice, View view) {
        this.parent = parent;
        this.result = result;
        this.practice = practice;
        this.view = view;
    }

    /**
     * Once the list is empty the empty-state view takes over; for example, deleting one entry out
     * of one shows noPracticeView and sets practiceContainer to gone.
     */
    @Override
    public final void run() {

        // 删除成功
        if (result == null) {
            // 提示删除成功
            parent.parent.parent.activity.showMessage("删除成功");
            // 删除数据
            parent.parent.parent.activity.userResume.practiceList
                    .remove(practice);
            // 删除视图
            parent.parent.parent.activity.practiceContainer.removeView(view);
            // 判断简历数据中是否有社会实践记录
            if (parent.parent.parent.activity.userResume.practiceList
                    .isEmpty()) {
                // 显示空数据提示
                parent.parent.parent.activity.noPracticeView.setVisibility(View.VISIBLE);
                // 隐藏列表
                parent.parent.parent.activity.practiceContainer.setVisibility(View.GONE);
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
