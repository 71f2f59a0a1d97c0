/*
 * Finishes ExamplePhoto_qqxd when its back view is clicked, returning to the screen that opened
 * it.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;

final class ExamplePhotoBackListener implements View.OnClickListener {
    ExamplePhotoBackListener(ExamplePhoto_qqxd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	activity.finish();
    }

    private final ExamplePhoto_qqxd activity;
}
