/*
 * Handles a click on the basic-info edit control by opening EditBasicInfoActivity at page "1" with
 * the current resume attached. It waits for a result under request code 10, so the host activity
 * can tell this return apart.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 基本信息编辑按钮监听器
final class BasicInfoEditClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    BasicInfoEditClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 跳转到基本信息编辑页面
        Intent intent = new Intent(activity.currentActivity, EditBasicInfoActivity.class);
        // 跳转到基本信息编辑页面的第1页
        intent.putExtra("index", "1");
        // 传入简历数据
        intent.putExtra("userResume", activity.userResume);
        // 根据页面返回时的不同处理，此请求为10
        activity.startActivityForResult(intent, 10);
    }
}
