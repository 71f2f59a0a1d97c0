/*
 * Opens the internship list screen with the current resume, but only when
 * MyCurriculumActivity.isBasicInfoFilled allows it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 实习经历列表按钮监听器
final class ExperienceListClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    ExperienceListClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    /**
     * The result returns under request code 3, so the activity can tell this screen apart from the
     * education, practice and project lists.
     */
    @Override
    public final void onClick(View v) {
        // 根据用户登录与简历完整状态进行提示
        if (MyCurriculumActivity.isBasicInfoFilled(activity)) {
            // 跳转到实习经历列表页面
            activity.startActivityForResult(
                    new Intent(activity.currentActivity,
                            ExperienceListActivity.class)
                            .putExtra("userResume", activity.userResume),
                    // 根据页面返回操作分类
                    3);
        }
    }
}
