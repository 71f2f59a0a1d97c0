/*
 * Starts an HTTP request on a worker thread and sends its outcome to one TextCallback through
 * MessageHandler. sendRequest starts RequestThread, which calls back into buildRequest for a
 * signed multipart POST or a query-string GET. postJson starts PostThread with a raw JSON body.
 * listener is one shared field that each call overwrites, so a result that arrives after a newer
 * request has started goes to the newer listener.
 */
package com.obvalin.innervation.connection;

import android.os.Handler;
import android.os.Message;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.innervation.util.TextCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public final class NwConnect {

    public enum HttpMethod {GET, POST};
    
    /**
     * A Handler made without a Looper binds to the Looper of the thread that constructs NwConnect,
     * and that thread is where the callbacks run.
     */
    Handler handler = new MessageHandler(this);

    /**
     * Written by each send call and read by MessageHandler when a result or error message arrives.
     */
    TextCallback listener;
    
    /**
     * 请求传递参数
     * 
     * @param url
     * @param params
     * @param method
     */
    public final void sendRequest(String url, Map<String, String> params, Map<String, String> fileparams, HttpMethod method, TextCallback listener) {
    	this.listener = listener;
        new RequestThread(this, url, params, fileparams, method).start();
    }
    
	public final void postJson(String url, String json, TextCallback listener) {
		this.listener = listener;
		new PostThread(this, url, json).start();
	}
    
    /**
     * Runs on the RequestThread worker; it returns null only when POST building throws, after it
     * has already posted a -1 message carrying the exception text.
     */
    final HttpUriRequest buildRequest(String url, Map<String, String> params, Map<String, String> fileparams, HttpMethod method) {
        HttpUriRequest request = null;
        if(method.equals(HttpMethod.POST)) {

            MultipartEntity entity = null;
            try {
                entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                StringBuffer signStr = new StringBuffer();
                if(params != null) {
                	// The TreeMap sorts keys so the signature text has a stable order; for example
                	// {b=2, a=1} gives parts a, b and the text "a=1&b=2".
                	Map<String, String> t_params = new TreeMap<String, String>(params);
        			Set<String> keys = t_params.keySet();
        			Iterator<String> keyInterator;
        			for(String key : keys) {
        				entity.addPart(key, new StringBody(t_params.get(key), Charset.forName("UTF-8")));
        			}
        			keyInterator = t_params.keySet().iterator();
        			while(keyInterator.hasNext()) {
        				// A "&" goes before every pair, and the extra leading one is stripped
        				// after the loop.
        				signStr.append("&");
        				String key = keyInterator.next();
        				String val = t_params.get(key);
        				signStr.append(key).append("=").append(val);
        			}
                }
                // Maps field names to file paths; paths that do not exist are skipped, and files
                // never enter the signature.
                if(fileparams != null) {
    				Set<String> keys = fileparams.keySet();
    				for(String key : keys) {
                		File file = new File(fileparams.get(key));
                		if(file.exists()) {
                			entity.addPart(key, new FileBody(file));
                		}
                	}
    			}
                request = new HttpPost(url);
                String sign = signStr.toString();
                if(sign != null && sign.startsWith("&")) {
                    sign = sign.substring(1);
                }
                // The sorted raw (unencoded) values are HMAC-MD5 hashed with AppConstants.signKey
                // and then passed through SignUtil.encode to make the sign header.
                sign = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, sign));
                request.addHeader("sign", sign);
                request.addHeader("machinekey", SplashActivity.androidId);
                ((HttpPost) request).setEntity(entity);
            } catch (Exception e) {
                e.printStackTrace();
                // Delivered through MessageHandler as what -1, which reaches listener.onMessage.
                Message msg = new Message();
                msg.what = -1;
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
                request = null;
            }
        } else {
        	// GET builds the query by hand: "?" is added if absent, then each sorted pair is
        	// appended with a leading "&" and a URL-encoded value, so "/x" with {a="b c"} becomes
        	// "/x?&a=b+c"; keys are not encoded and no sign header is added.
        	if(url.indexOf("?") < 0) {
        		url += "?";
        	}
        	if(params != null) {
        		Map<String, String> t_params = new TreeMap<String, String>(params);
    			Set<String> keys = t_params.keySet();
    			for(String key : keys) {
    				try {
    					url += ("&" + key + "=" + URLEncoder.encode(t_params.get(key), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
    			}
        	}
            request = new HttpGet(url);
        }
        return request;
    }
    
}
