/*
 * Handler for FamilyJobDetailsActivity whose handleMessage only reads the message's arg1 into a
 * local value.
 */
package com.obvalin.innervation.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler
 */
final class JobDetailsHandler extends Handler
{
    final FamilyJobDetailsActivity activity;

    JobDetailsHandler(FamilyJobDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int arg1 = message.arg1;
    }
}
