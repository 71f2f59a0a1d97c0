/*
 * Worker task that asks the server for the user's pending apply count, stores it in
 * AppConstants.applyCount, then tells every registered listener on the counter's main handler.
 * NotificationCounter.refreshCounts starts it on its own thread.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;

/**
 * The apply count task.
 * 
 */
final class ApplyCountTask implements Runnable {
    final NotificationCounter manager;

    /**
     * Instantiates a new apply count task.
     * 
     * @param notificationManager
     *            the notification manager
     */
    ApplyCountTask(NotificationCounter notificationManager) {
        this.manager = notificationManager;
    }

    @Override
    public void run() {
        RequestObject r = new RequestObject();
        r.method = "isw.apply.change.count";
        r.map.put("userid", AppConstants.currentUserId);
        String xmlContent = RequestBuilder.build(r);
        NotificationParser p = new NotificationParser();
        ResponseObject res = ResponseParser.fetchXml(xmlContent, p);
        // Only reply code "1" updates the count; on any other code the old value stays.
        if (res.code != null && res.code.equals("1")) {
            try {
                // A number that does not parse sets the count to 0 and does not drop the update.
                AppConstants.applyCount = Integer.valueOf(p.getNum());
            } catch (Exception ex) {
                AppConstants.applyCount = 0;
            }
        }
        // Posted whatever the reply code was, so listeners run on the handler's thread even when
        // the count did not change.
        manager.mainHandler.post(new NotifyApplyListenersTask(manager));
    }
}
