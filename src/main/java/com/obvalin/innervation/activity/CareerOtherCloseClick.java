/*
 * Finishes CareerOtherActivity when clicked; the same action as CareerOtherBackClick, kept as a
 * separate listener class.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerOtherCloseClick implements View.OnClickListener {
    final CareerOtherActivity activity;

    CareerOtherCloseClick(CareerOtherActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
