/*
 * Closes the home fragment's upgrade dialog and does nothing else.
 */
package com.obvalin.innervation.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    DismissClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.upgradeDialog.dialog.dismiss();
    }
}
