/*
 * Turns messages posted to the service's handler into calls on the shared ActionLogService, chosen
 * by the arg1 code. Codes 10 to 12 raise notifications and codes 13 and 14 start fetches. What
 * msg.obj holds depends on the code, so each sender must pair a code with the matching object
 * type.
 */
package com.obvalin.innervation.util;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.model.NotificationInfo;

final class ActionLogHandler extends Handler {
    final ActionLogService service;

    ActionLogHandler(ActionLogService actionLogService) {
        service = actionLogService;
    }

    @Override
    public void handleMessage(Message msg) {
        // The switch reads arg1, not what, and any code outside 10 to 14 is ignored. For code 10,
        // obj is only passed through toString, so a count of 3 in any type becomes "3" in the
        // text.
        switch (msg.arg1) {
            case 10:
                service.notifyRecommendJobs("新消息提醒", "收到" + msg.obj.toString() + "条职位推荐信息");
                break;
            case 11:
                NotificationInfo notificationInfo = (NotificationInfo) msg.obj;
                service.notifySysMessage(notificationInfo);
                break;
            case 12:
                service.notifyResumeViewed((String) msg.obj);
                break;
            case 13:
                service.fetchResumeVisits((String) msg.obj);
                break;
            case 14:
                service.fetchPushMessage();
                break;
            default:
                break;
        }
    }
}
