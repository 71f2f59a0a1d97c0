/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * El: a small ordered element tree for the replies of the isw.* API. It is written as XML
 * (<name>text</name>, children in order, no whitespace) or, for format=json, as JSON.
 * The app's SAX parsers keep the text of elements they don't handle and prepend it to the next
 * element they do handle: put only the elements the calling parser reads, in the order it needs.
 */
package com.obvalin.innervation.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class El {
    public final String name;
    private String text;
    private final List<El> children = new ArrayList<El>();

    public El(String name) {
        this.name = name;
    }

    /** The <body> element of an isw reply. */
    public static El body() {
        return new El("body");
    }

    /** Adds an empty child element and returns the child. */
    public El add(String childName) {
        El child = new El(childName);
        children.add(child);
        return child;
    }

    /** Adds a child element holding a text (null gives an empty element); returns this. */
    public El put(String childName, Object value) {
        El child = new El(childName);
        child.text = value == null ? "" : String.valueOf(value);
        children.add(child);
        return this;
    }

    /**
     * Adds one child per field of a store record, in the order given. A field is either the
     * record's key or "element=key" when the element is named otherwise.
     */
    public El putAll(JsonObject record, String... fields) {
        for (String field : fields) {
            int eq = field.indexOf('=');
            String element = eq < 0 ? field : field.substring(0, eq);
            String key = eq < 0 ? field : field.substring(eq + 1);
            put(element, Store.s(record, key));
        }
        return this;
    }

    public boolean isEmpty() {
        return text == null && children.isEmpty();
    }

    public String toXml() {
        StringBuilder sb = new StringBuilder();
        writeXml(sb);
        return sb.toString();
    }

    private void writeXml(StringBuilder sb) {
        sb.append('<').append(name).append('>');
        if (text != null) {
            escape(text, sb);
        }
        for (El child : children) {
            child.writeXml(sb);
        }
        sb.append("</").append(name).append('>');
    }

    static void escape(String s, StringBuilder sb) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
    }

    /** JSON form: a leaf is a string; children with one name become an object's member, repeated names an array. */
    public JsonElement toJson() {
        if (children.isEmpty()) {
            return new JsonPrimitive(text == null ? "" : text);
        }
        Map<String, List<El>> byName = new LinkedHashMap<String, List<El>>();
        for (El child : children) {
            List<El> same = byName.get(child.name);
            if (same == null) {
                same = new ArrayList<El>();
                byName.put(child.name, same);
            }
            same.add(child);
        }
        JsonObject obj = new JsonObject();
        for (Map.Entry<String, List<El>> e : byName.entrySet()) {
            if (e.getValue().size() == 1) {
                obj.add(e.getKey(), e.getValue().get(0).toJson());
            } else {
                JsonArray arr = new JsonArray();
                for (El el : e.getValue()) {
                    arr.add(el.toJson());
                }
                obj.add(e.getKey(), arr);
            }
        }
        return obj;
    }
}
