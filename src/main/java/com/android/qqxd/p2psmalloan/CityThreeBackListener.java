/*
 * Finishes CityThreeListActivity when its back view is clicked. No result is set here, so the
 * caller gets RESULT_CANCELED unless one was set earlier.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class CityThreeBackListener implements View.OnClickListener {
    CityThreeBackListener(CityThreeListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    private final CityThreeListActivity activity;
}
