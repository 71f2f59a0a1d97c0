/*
 * Handles the JSON reply to ActionLogService's push request. Only a reply with respCode "2000" and
 * a non-empty body message raises a notification through the service. Only then is today's date,
 * as yyyy-MM-dd, stored under ACTION_LOG_DATE in the "sh_innervation" preferences, with the
 * service used as the Context. A null reply, another code or an empty message changes nothing.
 */
package com.obvalin.innervation.util;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.parser.AppMsgPushParser;

import org.json.JSONObject;

/**
 * 推送消息请求的回调，成功时记录消息并保存当天日期
 */
final class PushResponseCallback extends AjaxCallback<JSONObject> {
    final ActionLogService service;

    PushResponseCallback(ActionLogService actionLogService) {
        service = actionLogService;
    }

    @Override
    public void callback(String url, JSONObject object, AjaxStatus status) {
        if (object != null) {
            AppMsgPushParser parser = new AppMsgPushParser(object);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                if (parser.getResponse().mBody != null && !TextUtils.isEmpty(((AppMsgPushParser.MyResponseBody) parser.getResponse().mBody).message)) {
                    service.notifyPushMessage(((AppMsgPushParser.MyResponseBody) parser.getResponse().mBody).message);
                    PreferenceStore pre = new PreferenceStore(service, "sh_innervation");
                    pre.saveString(ActionLogService.ACTION_LOG_DATE, DateUtil.formatCurrentTime("yyyy-MM-dd"));
                }

            }
        }
    }
}
