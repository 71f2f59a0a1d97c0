/*
 * Closes CareerTalkActivity's tip dialog on click and does nothing else, leaving the verification
 * view and the activity as they are.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkDismissClick implements View.OnClickListener {

    final CareerTalkActivity activity;

    CareerTalkDismissClick(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.tipDialog.dialog.dismiss();
    }
}
