/*
 * Worker task that fetches the user's system message count, stores it in AppConstants.sysMsgCount,
 * and notifies listeners on the counter's main handler. NotificationCounter.fetchSysMsgCount
 * starts it on its own thread.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;

/**
 * The Sys Msg count task.
 * 
 */
final class SysMsgCountTask implements Runnable {
    /**
     * The manager.
     */
    final NotificationCounter manager;

    /**
     * The Constructor.
     * 
     * @param notificationManager
     *            the manager
     */
    SysMsgCountTask(NotificationCounter notificationManager) {
        manager = notificationManager;
    }

    @Override
    public void run() {

        RequestObject r = new RequestObject();
        r.method = "isw.sys.msg.num";
        r.map.put("userid", AppConstants.currentUserId);
        String xmlContent = RequestBuilder.build(r);
        NotificationParser p = new NotificationParser();
        ResponseObject responseObject = ResponseParser.fetchXml(xmlContent, p);
        if (responseObject.code != null && responseObject.code.equals("1")) {
            // Stored as the parser returns it, with no conversion to a number, so there is no
            // fallback to 0 here, unlike the reply and apply counts.
            AppConstants.sysMsgCount = p.getNum();
        }
        // Posted even when the code is not "1", in which case listeners see the earlier count.
        manager.mainHandler.post(new NotifySysMsgListenersTask(manager));
    }
}
