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
        // Every message, whatever its what, enables the search box and filters again.
        activity.setFilterVisible(true);
    }

}
