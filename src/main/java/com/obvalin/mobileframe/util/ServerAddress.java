/*
 * Reads the property on every call, so setting or clearing it affects the next URL resolved.
 */
package com.obvalin.mobileframe.util;

//服务器地址: 系统属性 innervation.server (host:port) 设定时, 发往代码里写定的服务器地址的请求
//(及 WebView 加载的这些地址的页面) 改发到该主机和端口, 路径与参数不变; 未设定时地址不变
public final class ServerAddress {
    public static final String PROPERTY = "innervation.server";

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        // Any scheme starting with "http", in any case, matches, so https URLs are rewritten too
        // and always come back as http.
        if (scheme < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        int end = scheme + 3;
        // The host part ends at the first '/', '?' or '#'; with none, rest is empty and a lone "/"
        // is added.
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String rest = url.substring(end);
        return "http://" + server + (rest.startsWith("/") ? rest : "/" + rest);
    }
}
