/*
 * Click listener that finishes CareerOtherActivity, closing the screen and returning to the
 * previous activity on the back stack.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerOtherBackClick implements View.OnClickListener {
    final CareerOtherActivity activity;

    CareerOtherBackClick(CareerOtherActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
