/*
 * Builds a request URL from a RequestObject by joining its parameters as an alphabetically sorted
 * query string after a base URL.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.RequestObject;

import java.util.Iterator;
import java.util.TreeMap;

public class RequestBuilder {

    /**
     * 根接口请求.
     *
     * @param obj the obj
     *            请求对像
     * @return the string 请求URL
     */
    public static String build(RequestObject obj) {
        // Delegates with the fixed default base URL.
        return build(obj,
                "http://203.0.113.10:8070/");
    }

    /**
     * 根接口请求.
     *
     * @param obj the obj
     *            请求对像
     * @param baseUrl 根接口
     * @return the string 请求URL
     */
    public static String build(RequestObject obj, String baseUrl) {
        StringBuffer sb = new StringBuffer();
        // With a null map nothing is added, not even appkey, and the result is the base URL
        // followed by a bare ?.
        if (obj.map != null) {
            // Copying into a TreeMap sorts the keys and leaves obj.map untouched; appkey, method
            // and format then overwrite any entries with the same name.
            TreeMap<String, String> params = new TreeMap<String, String>(obj.map);
            params.put("appkey", "YOUR_APP_KEY");
            if (obj.method != null) {
                params.put("method", obj.method);
            }
            if (obj.format != null) {
                params.put("format", obj.format);
            }
            for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
                sb.append("&");
                String key = it.next();
                String value = params.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        String body = sb.toString();
        // Every pair was prefixed with &, so only the first one is stripped. For map {b=2, a=1}
        // with method m, the order is a=1, then appkey, then b=2, then method=m.
        if (null != body && body.startsWith("&")) {
            body = body.substring(1);
        }
        return baseUrl + "?" + body;
    }
}
