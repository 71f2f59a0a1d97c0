package com.obvalin.innervation.util;

import java.util.Iterator;

/**
 * The Notify Apply listener task.
 * 
 */
final class NotifyApplyListenersTask implements Runnable {

    /** The notification manager */
    final NotificationCounter manager;

    /**
     * Instantiates a new notify apply listeners task.
     * 
     * @param notificationManager
     *            the manager
     */
    NotifyApplyListenersTask(NotificationCounter notificationManager) {
        manager = notificationManager;
    }

    @Override
    public void run() {
        for (Iterator<NotificationListener> itr = this.manager.listeners.iterator(); itr.hasNext(); ) {
            NotificationListener listener = itr.next();
            listener.onApplyCountChanged();
        }
    }
}
