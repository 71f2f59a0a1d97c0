/*
 * Sends a heartbeat with a caller-chosen data type and payload to the "heart_beat" api, and
 * returns the server's raw reply, or null if posting fails.
 */
package com.android.qqxd.p2psmalloan.api;

import com.android.qqxd.p2psmalloan.entity.DeviceInfo;
import com.android.qqxd.p2psmalloan.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class HeartBeatApi {
    public static String sendHeartBeat(String dataType, String data) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        // Unlike the other calls, the api name is fixed here and no account token is sent.
        String url = deviceInfo.buildApiUrl("heart_beat");
        new HttpUtils();
        List params = new ArrayList();
        params.add(new BasicNameValuePair("datatype", dataType));
        params.add(new BasicNameValuePair("data", data));
        String response = null;
        try {
            response = HttpUtils.postForm(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
