/*
 * Closes the upgrade dialog and then resets the guide dialog, so any guide can run again.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class DismissAndRefreshListener implements View.OnClickListener {
    final HomeFragment fragment;

    DismissAndRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.upgradeDialog.dialog.dismiss();
        fragment.guideDialog.reset();
    }
}
