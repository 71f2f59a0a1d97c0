/*
 * Opens the education list screen with the current resume, but only when
 * MyCurriculumActivity.isBasicInfoFilled allows it. The result returns under request code 1.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 教育背景列表按钮监听器
final class EducationListClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    EducationListClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 根据用户登录与简历完整状态进行提示
        if (MyCurriculumActivity.isBasicInfoFilled(activity)) {
            // 跳转到教育背景列表页面
            activity.startActivityForResult(
                    new Intent(activity.currentActivity,
                            EducationListActivity.class)
                            .putExtra("userResume", activity.userResume),
                    // 根据页面返回操作分类
                    1);
        }
    }
}
