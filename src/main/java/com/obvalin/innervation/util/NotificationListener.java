package com.obvalin.innervation.util;

/**
 * The notification listener which will be invoked when the notification count was changed.
 *
 */
public interface NotificationListener {
    /**
     * Invoked when the system message count was changed.
     */
    void onSysMsgCountChanged();

    /**
     * Invoked when the replied message count was changed.
     */
    void onReplyCountChanged();

    /**
     * Invoked when the pending apply count was changed.
     */
    void onApplyCountChanged();
}
