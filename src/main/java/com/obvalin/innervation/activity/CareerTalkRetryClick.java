package com.obvalin.innervation.activity;

import android.view.View;

final class CareerTalkRetryClick implements View.OnClickListener {
    final CareerTalkActivity activity;

    CareerTalkRetryClick(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Closes the tip, then reopens the city picker.
        activity.tipDialog.dialog.dismiss();
        activity.cityPicker.reset();
    }
}
