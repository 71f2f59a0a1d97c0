package com.obvalin.innervation.util;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification manager which help counting the unhandled notifications,
 * which include:
 * <p>
 * <ul>
 * <li>The request to myself.</li>
 * <li>The system message, include replied to me.</li>
 * </ul>
 * </p>
 */
public final class NotificationCounter {

    Handler mainHandler = new Handler();
    List<NotificationListener> listeners = new ArrayList<NotificationListener>();
    /**
     * The manager instance.
     */
    private static NotificationCounter instance = new NotificationCounter();

    /**
     * The private constructor.
     */
    private NotificationCounter() {
    }

    /**
     * Gets the singleton instance.
     *
     * @return the NotificationManager instance.
     */
    public static NotificationCounter getInstance() {
        return instance;
    }

    /**
     * Refresh the notification counts as an asynchronous call.
     *
     * @param context
     *            the activity.
     */
    public void refreshCounts(Context context) {
        fetchSysMsgCount();
        fetchReplyCount(context);
        new Thread(new ApplyCountTask(this)).start();
    }

    /**
     * Register a listener,
     *
     * @param listener
     *            the listener
     */
    public void addListener(NotificationListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Unregister a listener,
     *
     * @param listener
     *            the listener
     */
    public void removeListener(NotificationListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Get the SYS MSG count.
     */
    public void fetchSysMsgCount() {
        new Thread(new SysMsgCountTask(this)).start();
    }

    /**
     * Get the REPLY count.
     *
     * @param paramActivity
     *            the base activity
     */
    public void fetchReplyCount(Context paramActivity) {
        new Thread(new ReplyCountTask(this, paramActivity)).start();
    }

}
