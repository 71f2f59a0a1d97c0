/*
 * Opens EditBasicInfoActivity at page "0" with the current resume attached and waits for a result
 * under request code 0. It differs from the sibling basic-info listener only in the page index and
 * the request code.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

// 基本信息编辑按钮监听器
final class BasicInfoEditOnlyClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;

    BasicInfoEditOnlyClickListener(MyCurriculumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 跳转到基本信息编辑页面
        Intent intent = new Intent(activity.currentActivity, EditBasicInfoActivity.class);
        // 传入简历数据
        intent.putExtra("userResume", activity.userResume);
        // 跳转到基本信息编辑页面的第0页
        intent.putExtra("index", "0");
        // 根据页面返回时的不同处理，此请求为0
        activity.startActivityForResult(intent, 0);
    }
}
