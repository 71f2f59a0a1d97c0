/*
 * Handles a choice in the photo-source dialog. Position 0 takes a photo through PhotoPicker with
 * request code 100, and position 1 picks an existing image with code 200.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;
import com.android.qqxd.p2psmalloan.util.PhotoPicker;

final class PickSourceItemClickListener implements AdapterView.OnItemClickListener {
    PickSourceItemClickListener(TakeAttachmentPickListener picker) {
        this.picker = picker;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The cases follow the item order built in TakeAttachmentPickListener: camera first, then
        // album.
        switch (position) {
        case 0:
            PhotoPicker.takePhoto(100);
            break;
        case 1:
            PhotoPicker.pickImage(200);
            break;
        }
        // Any other position launches nothing but still closes the dialog.
        DialogUtil.dismissDialog();
    }

    private final TakeAttachmentPickListener picker;
}
