package com.obvalin.innervation.util;

import java.util.Iterator;

/**
 * The Notify Reply listener.
 * 
 */
final class NotifyReplyListenersTask implements Runnable {
    /**
     * The Notification manager.
     */
    final NotificationCounter manager;

    /**
     * Instantiates a new notify reply listeners task.
     * 
     * @param notificationManager
     *            the manager.
     */
    NotifyReplyListenersTask(NotificationCounter notificationManager) {
        this.manager = notificationManager;
    }

    @Override
    public void run() {
        for (Iterator<NotificationListener> itr = this.manager.listeners.iterator(); itr.hasNext();) {
            NotificationListener listener = itr.next();
            listener.onReplyCountChanged();
        }
    }
}
