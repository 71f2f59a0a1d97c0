/*
 * Finishes MyInformationTab_qqxd when its back view is clicked, closing the whole tab screen.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class MyInformationTabBackListener implements View.OnClickListener {
    MyInformationTabBackListener(MyInformationTab_qqxd tab) {
        this.tab = tab;
    }

    public final void onClick(View view) {
        tab.finish();
    }

    private final MyInformationTab_qqxd tab;
}
