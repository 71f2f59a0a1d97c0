/*
 * Posts the JSON string from NwConnect.postJson as-is, without JsonPoster's envelope, on its own
 * thread, then sends the result to owner.handler as a what 1 message.
 */
package com.obvalin.innervation.connection;

import android.os.Message;

import com.obvalin.mobileframe.util.ServerAddress;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

final class PostThread extends Thread {
	final NwConnect owner;
    
    private final String url;
    private final String json;
    
	PostThread(NwConnect owner, String url, String json) {
    	this.owner = owner;
    	this.url = url;
    	this.json = json;
	}
    
    @Override
    public final void run() {
    	// Stays null on any exception or non-200 status; it is still sent, so the listener
    	// receives onResult(null).
    	String recvStr = null;
    	HttpClient hc = null;
        try {
        	HttpParams httpParams = new BasicHttpParams();
        	HttpConnectionParams.setConnectionTimeout(httpParams, 15 * 1000);
        	// Uses 15 s for both the connect timeout and the read timeout.
        	HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);
            hc = new DefaultHttpClient(httpParams);
            
            HttpPost hq = new HttpPost(ServerAddress.resolve(url));
            
            hq.addHeader("Content-Type", "application/json");
			hq.addHeader("X-Frame-Options", "SAMEORIGIN");
            StringEntity entity = new StringEntity(json, "UTF-8");
            hq.setEntity(entity);
            
            HttpResponse hr = hc.execute(hq);
            hr.addHeader("X-Frame-Options", "SAMEORIGIN");
        	if (hr.getStatusLine().getStatusCode() == 200) {  
        		recvStr = EntityUtils.toString(hr.getEntity());
        	}
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            // hc is null only if an exception happened before the client was created.
            if (hc != null) {
                hc.getConnectionManager().shutdown();
            }
        }
    	// Reached on every path after the finally block, so exactly one what 1 message follows
    	// each run.
    	Message msg = new Message();
        msg.what = 1;
        msg.obj = recvStr;
        owner.handler.sendMessage(msg);
    }
}
