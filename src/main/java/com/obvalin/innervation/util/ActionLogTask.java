/*
 * Timer job that, on each tick, sends the log service's handler a message with arg1 14, but only
 * while the user is logged in and the date saved in the "sh_innervation" store differs from
 * today's yyyy-MM-dd date.
 */
package com.obvalin.innervation.util;

import android.os.Message;

import com.obvalin.innervation.fragment.UserCenterFragment;

import java.util.TimerTask;

final class ActionLogTask extends TimerTask {
    /**
     * The service.
     */
    final ActionLogService service;

    /**
     * The Constructor.
     *
     * @param service
     *            the service
     */
    ActionLogTask(ActionLogService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String saveTime = new PreferenceStore(service, "sh_innervation").getString(
                ActionLogService.getPrefActionLoggedDate());
        String nowTime = DateUtil.formatCurrentTime("yyyy-MM-dd");
        // A saved date that is absent (null) never equals today's string, so the message is also
        // sent on the first run.
        if (UserCenterFragment.isLoggedIn() && !nowTime.equals(saveTime)) {
            Message m = service.handler.obtainMessage();
            m.arg1 = 14;
            m.sendToTarget();
        }
    }
}
