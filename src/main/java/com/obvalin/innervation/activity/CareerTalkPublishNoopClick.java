/*
 * Click listener for CareerTalkPublishActivity whose onClick does nothing; attaching it makes a
 * view clickable without triggering any action.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkPublishNoopClick implements View.OnClickListener {

    final CareerTalkPublishActivity activity;

    CareerTalkPublishNoopClick(CareerTalkPublishActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

    }
}
