/*
 * Runs one request made by NwConnect.buildRequest on a worker thread, reads a 200 response as
 * text, and posts it to owner.handler as a what 1 message. The params and file maps are raw types,
 * passed unchanged to buildRequest. Errors leave the result null, except when building fails: that
 * failure was already reported as a what -1 message, so no what 1 message follows.
 */
package com.obvalin.innervation.connection;

import android.os.Message;

import com.obvalin.mobileframe.util.ServerAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class RequestThread extends Thread {
	final NwConnect owner;
    
    private final String url;
    private final Map params;
    private final Map fileParams;
    private final NwConnect.HttpMethod method;
    
    RequestThread(NwConnect owner, String url, Map params, Map fileparams, NwConnect.HttpMethod method) {
    	this.owner = owner;
    	this.url = url;
    	this.params = params;
    	this.fileParams = fileparams;
    	this.method = method;
    }
    
    @Override
    public final void run() {
    	String recvStr = null;
        BufferedReader reader = null;
        HttpClient httpclient = null;
        try {
        	HttpParams httpParams = new BasicHttpParams();
        	HttpConnectionParams.setConnectionTimeout(httpParams, 15 * 1000);
        	HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);
            httpclient = new DefaultHttpClient(httpParams);
            
            // The URL is resolved before building, so for GET the query string is added to the
            // resolved URL.
            HttpUriRequest request = owner.buildRequest(ServerAddress.resolve(url), params, fileParams, method);
            // A null request means the POST build failed and sent a what -1 message; the finally
            // block still shuts down the client, but the what 1 message at the end is skipped.
            if (request == null) {
                return;
            }
            request.addHeader("X-Frame-Options", "SAMEORIGIN");
            
            HttpResponse response = httpclient.execute(request);
            response.addHeader("X-Frame-Options", "SAMEORIGIN");
            if (response.getStatusLine().getStatusCode() == 200) {
                // InputStreamReader is given no charset, so the platform default is used, which is
                // UTF-8 on Android.
                reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                
                StringBuilder sb = new StringBuilder();
                String line = reader.readLine();
                // readLine drops line terminators and none are added back, so "a\nb" arrives as
                // "ab"; ResponseParser.readStream keeps a "\n" after each line instead.
                while (line != null) {
                    sb.append(line);
                    line = reader.readLine();
                }
                recvStr = sb.toString();
            }
        } catch (ClientProtocolException e) {
            // The exception is dropped, so recvStr stays null and the listener receives
            // onResult(null).
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        } finally {
            // The reader is closed before the client's connection manager is shut down, and each
            // step only runs if its object was created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
        
    	Message msg = new Message();
        msg.what = 1;
        msg.obj = recvStr;
        owner.handler.sendMessage(msg);
    }
}
