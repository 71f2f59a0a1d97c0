package com.obvalin.innervation.util;

import java.util.Iterator;

/**
 * The Notify sys msg listeners task.
 * 
 */
final class NotifySysMsgListenersTask implements Runnable {

    /**
     * The notification manager.
     */
    final NotificationCounter manager;

    /**
     * Instantiates a new notify sys msg listeners task.
     * 
     * @param notificationManager
     *            the manager
     */
    NotifySysMsgListenersTask(NotificationCounter notificationManager) {
        this.manager = notificationManager;
    }

    @Override
    public void run() {
        NotificationListener listener = null;
        for (Iterator<NotificationListener> itr = this.manager.listeners.iterator(); itr
                .hasNext(); listener.onSysMsgCountChanged()) {
            listener = itr.next();
        }
    }
}
