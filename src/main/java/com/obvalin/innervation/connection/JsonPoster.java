/*
 * Wraps a caller's JSON request in a fixed envelope and POSTs it on the calling thread, returning
 * the response body text. postJson calls buildEnvelope, which joins a header from buildHeader and
 * a body from buildBody. The header is built once from package data and kept in the static
 * commonInfo. Later calls reuse that same object and only refresh its timestamp. The caller gets
 * null for any non-200 status or I/O failure, and the caller's params object loses its "method"
 * key.
 */
package com.obvalin.innervation.connection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obvalin.mobileframe.util.ServerAddress;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPoster {
    
	/**
	 * Created on the first buildHeader call and shared by every later request; the same instance
	 * goes into each envelope, so its authInfo timestamp is overwritten on each call.
	 */
	private static JSONObject commonInfo;
    
    /**
     * 请求参数
     *
     * @param url url地址
     * @param params json数据
     */
    public static String postJson(String url, Context context, JSONObject params) {
        // Stays null unless a 200 response body is read, so network errors and other statuses both
        // reach the caller as null.
        String recvStr = null;

        HttpPost hq = new HttpPost(ServerAddress.resolve(url));

        try {
            // The envelope is built before any network work, and buildBody removes "method" from
            // the caller's params as a side effect.
            String reqStr = JsonPoster.buildEnvelope(context, params).toString();
            StringEntity entity;
            entity = new StringEntity(reqStr, "UTF-8");
            hq.setEntity(entity);
            hq.setHeader("Content-Type", "application/json");
            hq.setHeader("X-Frame-Options", "SAMEORIGIN");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        try {
            HttpParams httpParams = new BasicHttpParams();
            // The connect timeout is 15 s and the read timeout is 30 s; the thread classes use 15
            // s for both.
            HttpConnectionParams.setConnectionTimeout(httpParams, 15 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            // A new client is made for each call, and the finally below shuts down its connection
            // manager so the socket is released even when execute throws.
            HttpClient hc = new DefaultHttpClient(httpParams);

            HttpResponse hr;
            try {
                hr = hc.execute(hq);
                hr.addHeader("X-Frame-Options", "SAMEORIGIN");
                if (hr.getStatusLine().getStatusCode() == 200) {
                    // Only a 200 response has its entity read; any other status leaves recvStr
                    // null.
                    recvStr = EntityUtils.toString(hr.getEntity());
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } finally {
                hc.getConnectionManager().shutdown();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return recvStr;

    }
    
    /**
     * Synchronized so that two first calls racing cannot both build commonInfo; once it exists,
     * only the authInfo timestamp is rewritten and the cached object is returned.
     */
    private static synchronized JSONObject buildHeader(Context context) {
    	
    	if (JsonPoster.commonInfo != null) {
			try {
				JSONObject authInfo = (JSONObject) JsonPoster.commonInfo.get("authInfo");
				// The timestamp is the current epoch time in milliseconds, written as a decimal
				// string rather than a number.
				authInfo.put("timeStamp", "" + (new Date().getTime()));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			return JsonPoster.commonInfo;
		}
    	
        JsonPoster.commonInfo = new JSONObject();

		JSONObject appInfo = new JSONObject();
		JSONObject authInfo = new JSONObject();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// GET_META_DATA is needed so that metaData is filled in for the channel lookup below.
			ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			appInfo.put("appCode", "hqz");
			appInfo.put("platform", "android");
			appInfo.put("userKey", "");
			// The channel code comes from the manifest meta-data entry named UMENG_CHANNEL.
			appInfo.put("chnlCode",applicationInfo.metaData.get("UMENG_CHANNEL").toString());
			// verCode is stored as the integer versionCode, while verName is the version string.
			appInfo.put("verCode", packageInfo.versionCode);
			appInfo.put("verName", packageInfo.versionName);

			authInfo.put("timeStamp", "" + (new Date().getTime()));
			authInfo.put("authKey", "YOUR_AUTH_KEY");

			JsonPoster.commonInfo.put("appInfo", appInfo);
			JsonPoster.commonInfo.put("authInfo", authInfo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
			
		return JsonPoster.commonInfo;
    }
    
    /**
     * Produces {"mobileReqHeader": header, "mobileReqBody": body}; a JSONException is only printed
     * and yields a partly filled envelope.
     */
    private static JSONObject buildEnvelope(Context context, JSONObject params) {
        JSONObject header = JsonPoster.buildHeader(context);
        JSONObject body = JsonPoster.buildBody(params);
        
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("mobileReqHeader", header);
            envelope.put("mobileReqBody", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        

        return envelope;
    }

    /**
     * Produces {"servReqInfo": {"intVer": "v1.0.0", "method": m}, "parameter": params}; if params
     * has no "method", getString throws and an empty body is returned.
     */
    private static JSONObject buildBody(JSONObject params) {
    	
        JSONObject body = new JSONObject();
        
        JSONObject servReqInfo = new JSONObject();
        try {
            servReqInfo.put("intVer", "v1.0.0");
            servReqInfo.put("method",params.getString("method"));
            // The key is removed so "method" is not sent twice, which means the caller's
            // JSONObject is changed.
            params.remove("method");
            body.put("servReqInfo", servReqInfo);
            
            body.put("parameter", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    	
        return body;
    }
}
