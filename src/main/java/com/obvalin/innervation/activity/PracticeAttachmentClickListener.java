/*
 * Shows a practice record's attachment image: a click opens a PhotoPreviewDialog on the record's
 * path, using the activity's currentActivity as context.
 */
package com.obvalin.innervation.activity;

import android.view.View;

import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.view.PhotoPreviewDialog;

// 证明文件图片点击监听器
final class PracticeAttachmentClickListener implements View.OnClickListener {

    // 所属界面
    final MyCurriculumActivity activity;
    // 数据实体
    private final Practice practice;

    PracticeAttachmentClickListener(MyCurriculumActivity activity, Practice practice) {
        this.activity = activity;
        this.practice = practice;
    }

    /**
     * The dialog is created anew on each click and nothing is kept afterwards.
     */
    @Override
    public final void onClick(View v) {
        // 图片对话框显示
        new PhotoPreviewDialog(activity.currentActivity, practice.path).showPreview();
    }
}
