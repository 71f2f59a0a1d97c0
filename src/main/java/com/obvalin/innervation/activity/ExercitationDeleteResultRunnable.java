/*
 * Applies the outcome of an internship-record delete, reaching the activity through the chain
 * task, confirm listener, click listener. A null result means success: the record leaves the
 * resume's exercitationList and its row leaves experienceContainer. A non-null result is shown as
 * the message.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Exercitation;

// 删除实习经历完成后反馈
final class ExercitationDeleteResultRunnable implements Runnable {

    // 上级对象
    final ExercitationDeleteTask parent;
    // 返回信息
    private final String result;
    // 实习经历记录
    private final Exercitation exercitation;
    // 要删除的视图
    private final View view;

    ExercitationDeleteResultRunnable(ExercitationDeleteTask parent, String result, Exercitation exercitation, View view) {
        this.parent = parent;
        this.result = result;
        this.exercitation = exercitation;
        this.view = view;
    }

    /**
     * Once the list is empty the empty-state view takes over; for example, deleting one entry out
     * of one shows noExperienceView and sets experienceContainer to gone.
     */
    @Override
    public final void run() {
        // 删除成功
        if (result == null) {
            // 提示删除成功
            parent.parent.parent.activity.showMessage("删除成功");
            // 删除数据
            parent.parent.parent.activity.userResume.exercitationList.remove(exercitation);
            // 删除视图
            parent.parent.parent.activity.experienceContainer.removeView(view);
            // 判断简历数据中是否有实习经历记录
            if (parent.parent.parent.activity.userResume.exercitationList.isEmpty()) {
                // 显示空数据提示
                parent.parent.parent.activity.noExperienceView.setVisibility(View.VISIBLE);
                // 隐藏列表
                parent.parent.parent.activity.experienceContainer.setVisibility(View.GONE);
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
