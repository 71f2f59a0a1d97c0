/*
 * Finishes CareerTalkActivity when clicked, returning to whichever activity lies beneath it on the
 * back stack.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkCloseClick implements View.OnClickListener {
    final CareerTalkActivity activity;

    CareerTalkCloseClick(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
