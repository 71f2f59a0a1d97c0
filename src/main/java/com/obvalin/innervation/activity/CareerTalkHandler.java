package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

final class CareerTalkHandler extends Handler {

    final CareerTalkActivity activity;

    CareerTalkHandler(CareerTalkActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its what, calls onStatusChanged(true).
        activity.onStatusChanged(true);
    }

}
