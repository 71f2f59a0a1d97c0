/*
 * Runs on the service handler's thread and calls onTimerTick once for each ActionLogTimerTask
 * tick.
 */
package com.obvalin.innervation.util;

final class TimerPostRunnable implements Runnable {
    final ActionLogTimerTask task;

    TimerPostRunnable(ActionLogTimerTask actionLogTimerTask) {
        task = actionLogTimerTask;
    }

    @Override
    public void run() {
        task.service.onTimerTick();
    }

}
