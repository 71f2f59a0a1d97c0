/*
 * Button handler for the static deliveryDialog of BatchDeliveryResumeActivity; deliverFlag chooses
 * between leaving for DeliverListActivity and continuing the delivery in place.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

/**
 * 投递对话框点击监听：打开投递列表或继续投递
 */
final class DeliverListClick implements View.OnClickListener {
    private final BaseActivity host;
    private final boolean deliverFlag;

    final BatchDeliveryResumeActivity activity;

    DeliverListClick(BatchDeliveryResumeActivity activity, boolean deliverFlag,
            BaseActivity currentActivity) {
        this.activity = activity;
        this.deliverFlag = deliverFlag;
        this.host = currentActivity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before either branch, so the dialog is not left open over the next screen or
        // step.
        BatchDeliveryResumeActivity.deliveryDialog.dialog.dismiss();
        // On the true branch host, not activity, starts DeliverListActivity and is finished; the
        // false branch calls onDeliveryChosen with "delivery".
        if (deliverFlag) {
            Intent i = new Intent(host, DeliverListActivity.class);
            host.startActivity(i);
            host.finish();
        } else {
            activity.onDeliveryChosen("delivery");
        }
    }

}
