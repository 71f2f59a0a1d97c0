/*
 * Worker task that asks the server how many replies the user has received, stores the count in
 * AppConstants.replyCount, and calls MentionMeActivity.notifyNewMentions when the reply code is
 * "1". It then notifies the counter's listeners on its main handler.
 * NotificationCounter.fetchReplyCount starts it on its own thread.
 */
package com.obvalin.innervation.util;

import android.content.Context;

import com.obvalin.innervation.activity.MentionMeActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.NotificationParser;
import com.obvalin.innervation.parser.RequestBuilder;

/**
 * The reply count task.
 */
final class ReplyCountTask implements Runnable {

    /**
     * The manager.
     */
    final NotificationCounter manager;
    /**
     * Held for notifyNewMentions, which runs on this worker thread.
     */
    private final Context context;

    /**
     * The Constructor.
     *
     * @param notificationManager
     *            the manager
     * @param paramActivity
     *            the activity
     */
    ReplyCountTask(NotificationCounter notificationManager, Context paramActivity) {
        this.manager = notificationManager;
        this.context = paramActivity;
    }

    @Override
    public void run() {
        RequestObject r = new RequestObject();
        r.method = "isw.cs.reply.msg.num";
        // Uses whatever user id is current when the task runs; it is not captured when the task is
        // created.
        r.map.put("userid", AppConstants.currentUserId);
        String xmlContent = RequestBuilder.build(r);
        NotificationParser p = new NotificationParser();
        ResponseObject res = ResponseParser.fetchXml(xmlContent, p);
        // Any reply code other than "1" leaves the old count and sends no mention notice.
        if (res.code != null && res.code.equals("1")) {
            try {
                // A number that does not parse sets the count to 0; the mention notice still goes
                // out.
                AppConstants.replyCount = Integer.valueOf(p.getNum());
            } catch (Exception ex) {
                AppConstants.replyCount = 0;
            }
            MentionMeActivity.notifyNewMentions(context);
        }
        // Posted on every run, so listeners are called even when the fetch did not succeed.
        manager.mainHandler.post(new NotifyReplyListenersTask(manager));
    }
}
