/*
 * Runs on the Timer's own thread and only posts a TimerPostRunnable to the service's handler, so
 * each tick's work runs on that handler's thread.
 */
package com.obvalin.innervation.util;

import java.util.TimerTask;

final class ActionLogTimerTask extends TimerTask {

    final ActionLogService service;

    ActionLogTimerTask(ActionLogService actionLogService) {
        service = actionLogService;
    }

    @Override
    public void run() {
        service.handler.post(new TimerPostRunnable(this));
    }

}
