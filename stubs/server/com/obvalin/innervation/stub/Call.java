/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * Call: one request as a method handler sees it. param(name) reads the method's parameters
 * whatever the form: the query and form fields (isw.*, loan), mobileReqBody.parameter (gateway)
 * or mobileBean.param (dispatch.rpc).
 */
package com.obvalin.innervation.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    /** "isw", "gateway", "dispatch" or "loan" */
    public final String form;
    /** the method name (isw method, gateway servReqInfo.method, dispatch method, loan api) */
    public final String method;
    /** query and text fields, decoded */
    public final Map<String, String> params;
    /** file parts by field name */
    public final Map<String, byte[]> files;
    /** gateway: mobileReqBody.parameter; dispatch: mobileBean.param; else null */
    public final JsonObject json;
    /** gateway: mobileReqHeader; dispatch: the whole mobileBean; else null */
    public final JsonObject header;
    public final Store store;

    Call(String form, String method, Map<String, String> params, Map<String, byte[]> files,
         JsonObject json, JsonObject header, Store store) {
        this.form = form;
        this.method = method;
        this.params = params;
        this.files = files;
        this.json = json;
        this.header = header;
        this.store = store;
    }

    /** The parameter as text, or null when it is absent (JSON null counts as absent). */
    public String param(String name) {
        if (json != null && json.has(name)) {
            JsonElement e = json.get(name);
            if (e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** The parameter as a number, or def when it is absent or not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter as JSON (a gateway parameter may be an object or array), or null. */
    public JsonElement jsonParam(String name) {
        if (json != null && json.has(name)) {
            return json.get(name);
        }
        String v = params.get(name);
        if (v == null) {
            return null;
        }
        try {
            return com.google.gson.JsonParser.parseString(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** True when the parameter is present and not empty. */
    public boolean has(String name) {
        String v = param(name);
        return v != null && v.length() > 0;
    }

    // ---- decoding ----

    /**
     * Decodes k=v&k=v. The app's RequestBuilder puts values in the URL as they are (some callers
     * URL-encode them first), so raw UTF-8 bytes arrive as ISO-8859-1 characters: the text is
     * taken back to bytes, %XX and '+' decoded, and read as UTF-8.
     */
    static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    static String decode(String s) {
        byte[] in = toBytes(s);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '+') {
                out.write(' ');
            } else if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] toBytes(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0xff) {
                return s.getBytes(StandardCharsets.UTF_8);
            }
        }
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static int hex(byte b) {
        if (b >= '0' && b <= '9') return b - '0';
        if (b >= 'a' && b <= 'f') return b - 'a' + 10;
        if (b >= 'A' && b <= 'F') return b - 'A' + 10;
        return -1;
    }

    static Map<String, String> newParams() {
        return new LinkedHashMap<String, String>();
    }
}
