/*
 * On click, shows a two-item dialog for choosing where the photo comes from.
 * PickSourceItemClickListener acts on the chosen position.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

final class TakeAttachmentPickListener implements View.OnClickListener {
    TakeAttachmentPickListener(TakeAttachment_qqxd attachment) {
        this.attachment = attachment;
    }

    public final void onClick(View view) {
        try {
            // The order matters: index 0 and index 1 must match the switch cases in
            // PickSourceItemClickListener.
            String resource[] = new String[2];
            resource[0] = "手机拍照";
            resource[1] = "手机相册";
            DialogUtil.showListDialog(attachment, "选择图片位置", resource, new PickSourceItemClickListener(this));
            return;
        } catch (Exception e) {
            Toast.makeText(attachment, "操作图片出现问题", Toast.LENGTH_SHORT).show();
        }
    }

    private final TakeAttachment_qqxd attachment;
}
