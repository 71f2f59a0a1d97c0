/*
 * Builds each outgoing request by wrapping the shared RequestHeader and the caller's body in a
 * RequestObject, turning it into JSON with Gson, and putting it under the form parameter "json".
 * The parameters are then posted through a TimeoutQuery to the URL that ServerAddress resolves for
 * the service name. Two static flags pick the payload form: when encrypted is set, the payload is
 * "sec-" plus the DesCipher output, as UTF-8 bytes. Otherwise it is the raw UTF-8 bytes or, in
 * send only, the JSON string.
 */
package com.obvalin.mobileframe.request;

import com.androidquery.callback.AjaxCallback;
import com.obvalin.mobileframe.util.DesCipher;
import com.obvalin.mobileframe.util.ServerAddress;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.model.RequestBody;
import com.obvalin.mobileframe.model.RequestHeader;
import com.obvalin.mobileframe.model.RequestObject;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//请求(构建/发送)
public final class RequestSender
{
    /**
     * Read only by send, and only when encrypted is false; sendWithFiles ignores it.
     */
    private static boolean plainJson = false;

    private static boolean encrypted = false;

    public static void send(String service, RequestBody mobileReqBody, TimeoutQuery mAQuery,
                            AjaxCallback<JSONObject> cb) {
        RequestObject requestObject = new RequestObject();
        requestObject.setMobileReqHeader(RequestHeader.getRequestHead());
        requestObject.setMobileReqBody(mobileReqBody);
        // If RequestHeader.init has not run, the header is null and Gson leaves it out of the
        // JSON.
        String json = new Gson().toJson(requestObject);

        Map<String, Object> requestJson = new HashMap<String, Object>();
        try
        {
            if (encrypted)
            {
                byte[] data = ("sec-" + DesCipher.encrypt(json)).getBytes("UTF-8");
                requestJson.put("json", data);
            }
            else if (plainJson)
            {
                requestJson.put("json", json);
            }
            else
            {
                byte[] data = json.getBytes("UTF-8");
                requestJson.put("json", data);
            }
        }
        catch (Exception e)
        {
            // On an encoding or encryption failure the exception is only printed, and the request
            // is still sent without a "json" entry.
            e.printStackTrace();
        }

        cb.header("X-Frame-Options","SAMEORIGIN");

        mAQuery.ajaxWithTimeout(ServerAddress.resolve(service), requestJson, JSONObject.class, cb);
    }

    public static void sendWithFiles(String service, RequestBody mobileReqBody, Map<String, File> mapFiles,
                                     TimeoutQuery mAQuery,
                                     AjaxCallback<JSONObject> cb) {
        Map<String, Object> param = new HashMap<String, Object>();

        // A null or empty map simply adds no file parameters.
        if (mapFiles != null && mapFiles.size() > 0)
        {
            Iterator<String> iter = mapFiles.keySet().iterator();
            while (iter.hasNext())
            {
                String name = iter.next();
                File file = mapFiles.get(name);
                // Entries whose file does not exist are dropped without notice.
                if (file.exists())
                {
                    param.put(name, file);
                }
            }
        }

        RequestObject requestObject = new RequestObject();
        requestObject.setMobileReqHeader(RequestHeader.getRequestHead());
        requestObject.setMobileReqBody(mobileReqBody);

        // The file entries are added first, so a file keyed "json" is overwritten by the payload
        // below.
        String json = new Gson().toJson(requestObject);

        try
        {
            if (encrypted)
            {
                byte[] data = ("sec-" + DesCipher.encrypt(json)).getBytes("UTF-8");
                param.put("json", data);
            }
            else
            {
                byte[] data = json.getBytes("UTF-8");
                param.put("json", data);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        mAQuery.ajaxWithTimeout(ServerAddress.resolve(service), param, JSONObject.class, cb);
    }

    /**
     * Only clears the flag, leaving both send methods on their unencrypted branches.
     */
    public static void disableEncryption()
    {
        encrypted = false;
    }
}
