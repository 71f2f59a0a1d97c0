/*
 * Opens the practice list screen with the current resume, but only when
 * MyCurriculumActivity.isBasicInfoFilled allows it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 社会实践列表按钮监听器
final class PracticeListClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    PracticeListClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    /**
     * The result returns under request code 2, so the activity can tell it apart from the other
     * list screens.
     */
    @Override
    public final void onClick(View v) {
        // 根据用户登录与简历完整状态进行提示
        if (MyCurriculumActivity.isBasicInfoFilled(activity)) {
            // 跳转到社会实践列表界面
            activity.startActivityForResult(
                    new Intent(activity.currentActivity,
                            PracticeListActivity.class)
                            .putExtra("userResume", activity.userResume),
                    // 根据页面返回操作分类
                    2);
        }
    }
}
