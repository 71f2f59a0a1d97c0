/*
 * Closes the delivery-success prompt when its acknowledge button is tapped, by dismissing the
 * JobUpgradeDialog held in DeliverySuccessDialog.dialog.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 
 * 职位投递成功后提示关闭按钮点击事件
 */
final class DeliveryDismissListener implements View.OnClickListener {
    final DeliverySuccessDialog dialog;

    DeliveryDismissListener(DeliverySuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
