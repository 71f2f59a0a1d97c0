/*
 * Closes the owning KeyConnectPopup when its background view is tapped, using the popup's own
 * dismiss override.
 */
package com.obvalin.innervation.view;

import android.view.View;

// 点击后关闭搜索结果
final class BackgroundDismissListener implements View.OnClickListener {
    final KeyConnectPopup owner;

    BackgroundDismissListener(KeyConnectPopup popup) {
        owner = popup;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
