/*
 * Dismisses BatchDeliveryResumeActivity's static delivery dialog, then opens ReadMyResumeActivity
 * from host and finishes host, so back navigation from the resume screen does not return to it.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 投递对话框点击监听：打开我的简历
 */
final class ReadResumeClick implements View.OnClickListener {
    private final BaseActivity host;

    final BatchDeliveryResumeActivity activity;

    ReadResumeClick(BatchDeliveryResumeActivity activity, BaseActivity currentActivity) {
        this.activity = activity;
        this.host = currentActivity;
    }

    @Override
    public void onClick(View v) {
        BatchDeliveryResumeActivity.deliveryDialog.dialog.dismiss();
        Intent i = new Intent(host, ReadMyResumeActivity.class);
        host.startActivity(i);
        host.finish();
    }

}
