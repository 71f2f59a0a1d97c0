/*
 * Opens the project list screen with the current resume, but only when
 * MyCurriculumActivity.isBasicInfoFilled allows it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 项目经历列表按钮监听器
final class ProjectListClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    ProjectListClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    /**
     * The result returns under request code 4, so the activity can tell it apart from the
     * education, practice and internship lists.
     */
    @Override
    public final void onClick(View v) {
        // 根据用户登录与简历完整状态进行提示
        if (MyCurriculumActivity.isBasicInfoFilled(activity)) {
            // 跳转到项目经历列表界面
            activity.startActivityForResult(
                    new Intent(activity.currentActivity,
                            ProjectExperienceListActivity.class)
                            .putExtra("userResume", activity.userResume),
                    // 根据页面返回操作分类
                    4);
        }
    }
}
