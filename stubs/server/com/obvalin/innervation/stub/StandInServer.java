/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * StandInServer: one HTTP port (the JDK's com.sun.net.httpserver) answering the four forms the
 * app sends, told apart by path and shape:
 *  - .../dispatch.rpc                    dispatch: form field mobileBean {"method","appCode","param"}
 *  - .../andapi.axd?api=NAME             the loan module: query + form fields; reply JSON with "ret"
 *  - a "json" part/field or a JSON body   the JSON gateway: mobileReqHeader / mobileReqBody{servReqInfo{method},parameter}
 *  - a "method" parameter (query or form) the isw.* API: XML, or head/body JSON when format=json
 * Anything else is a GET of a file the store holds, an image, or a web page a WebView loads.
 * Methods come from the area classes in com.obvalin.innervation.stub.area (Registry.Area); an
 * unknown method gets an error in its form's envelope. Calls run one at a time under the store's
 * lock.
 *
 * The port is a RequestLineFront (it percent-encodes the raw request targets the JVM's
 * HttpURLConnection sends) before the JDK's HTTP server.
 *
 * Start: main(port) from the command line, or StandInServer.startOnFreePort() in tests, which binds
 * 127.0.0.1 on a free port and sets the system property innervation.server to "127.0.0.1:PORT"
 * (read by com.obvalin.mobileframe.util.ServerAddress); stop() ends it.
 */
package com.obvalin.innervation.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The constructor loads the areas through findAreas, which lists the area package's class files
 * from a directory or a jar. It builds each non-abstract Area with its no-argument constructor, in
 * name order, and throws if none is found. A method that two areas register fails here through
 * Registry's duplicate check. handle reads the whole body, merges the query and body parameters,
 * and picks the form in a fixed order: dispatch.rpc, andapi.axd, json, then "method" (or "/" with
 * a query or a non-GET), else a file or page. run logs every call, unknown ones too, and runs the
 * handler under the store's lock; a null reply counts as success and a thrown exception as a
 * failure. Any other runtime exception gives a 500 carrying its text.
 */
public final class StandInServer {
    /** the setting the app reads (com.obvalin.mobileframe.util.ServerAddress.PROPERTY) */
    public static final String SERVER_PROPERTY = "innervation.server";
    private static final String AREA_PACKAGE = "com.obvalin.innervation.stub.area";

    private static volatile StandInServer current;

    private final Store store;
    private final Registry registry = new Registry();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private RequestLineFront front;
    private ExecutorService executor;
    private String address;

    public StandInServer(Store store) {
        this.store = store;
        for (Registry.Area area : findAreas()) {
            area.register(registry);
        }
    }

    // ---- start and stop ----

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StandInServer server = new StandInServer(Store.load());
        server.start(host, port);
        System.out.println("stand-in server on " + server.address() + " (set -D" + SERVER_PROPERTY + "="
                + server.address() + " for the app)");
    }

    /** Starts a stand-in with the data file's store on 127.0.0.1 on a free port and points the app at it. */
    public static StandInServer startOnFreePort() {
        return startOnFreePort(Store.load());
    }

    public static StandInServer startOnFreePort(Store store) {
        StandInServer server = new StandInServer(store);
        try {
            server.start("127.0.0.1", 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty(SERVER_PROPERTY, server.address());
        current = server;
        return server;
    }

    /** The stand-in last started by startOnFreePort, or null. */
    public static StandInServer current() {
        return current;
    }

    /** Starts on host:port (0: a free port); the HTTP server itself listens on 127.0.0.1 behind a RequestLineFront. */
    public synchronized void start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        front = new RequestLineFront(host, port, http.getAddress());
        address = host + ":" + front.port();
    }

    public synchronized void stop() {
        if (http != null) {
            front.close();
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (address != null && address.equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
        if (current == this) {
            current = null;
        }
    }

    /** "host:port" */
    public String address() {
        return address;
    }

    public int port() {
        return front.port();
    }

    public Store store() {
        return store;
    }

    /** The calls answered so far, as "form method" (e.g. "isw isw.user.get", "gateway /job/recommand"). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    // ---- areas ----

    /** Every public Registry.Area class of the area package on the class path, by name. */
    static List<Registry.Area> findAreas() {
        TreeSet<String> names = new TreeSet<String>();
        String dir = AREA_PACKAGE.replace('.', '/');
        try {
            ClassLoader loader = StandInServer.class.getClassLoader();
            List<URL> found = new ArrayList<URL>(Collections.list(loader.getResources(dir)));
            if (found.isEmpty()) {
                found.addAll(Collections.list(ClassLoader.getSystemClassLoader().getResources(dir)));
            }
            for (URL url : found) {
                if ("file".equals(url.getProtocol())) {
                    File[] classFiles = new File(url.toURI()).listFiles();
                    if (classFiles != null) {
                        for (File f : classFiles) {
                            addAreaName(f.getName(), names);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addAreaName(entry.substring(dir.length() + 1), names);
                        }
                    }
                }
            }
            List<Registry.Area> areas = new ArrayList<Registry.Area>();
            for (String name : names) {
                Class<?> c = Class.forName(AREA_PACKAGE + "." + name, true, loader);
                if (Registry.Area.class.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    areas.add((Registry.Area) c.getDeclaredConstructor().newInstance());
                }
            }
            if (areas.isEmpty()) {
                throw new IllegalStateException("no stand-in areas found in " + AREA_PACKAGE);
            }
            return areas;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in areas not loadable", e);
        }
    }

    private static void addAreaName(String fileName, TreeSet<String> names) {
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            names.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path == null || path.length() == 0) {
                path = "/";
            }
            Map<String, String> params = Call.newParams();
            Call.decodeForm(ex.getRequestURI().getRawQuery(), params);

            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
            Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
            JsonObject jsonBody = null;
            if (type.startsWith("multipart/")) {
                String boundary = Multipart.boundary(contentType);
                if (boundary != null) {
                    Multipart mp = Multipart.parse(body, boundary);
                    params.putAll(mp.fields);
                    files.putAll(mp.files);
                    parts.putAll(mp.parts);
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Call.decodeForm(new String(body, StandardCharsets.ISO_8859_1), params);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        jsonBody = JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        jsonBody = null;
                    }
                }
            }

            if (path.endsWith("/dispatch.rpc")) {
                dispatch(ex, params, files);
            } else if (path.contains("andapi.axd")) {
                loan(ex, params, files);
            } else if (parts.containsKey("json") || params.containsKey("json")
                    || (jsonBody != null && jsonBody.has("mobileReqBody"))) {
                String json = parts.containsKey("json") ? new String(parts.get("json"), StandardCharsets.UTF_8)
                        : params.containsKey("json") ? params.get("json") : jsonBody.toString();
                files.remove("json");
                gateway(ex, json, files);
            } else if (params.containsKey("method") || ("/".equals(path)
                    && (ex.getRequestURI().getRawQuery() != null || !"GET".equals(ex.getRequestMethod())))) {
                isw(ex, params, files);
            } else {
                get(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private Reply run(Registry.Method method, Call call) {
        calls.add(call.form + " " + call.method);
        if (method == null) {
            return Reply.fail("未知方法: " + call.method);
        }
        try {
            synchronized (store) {
                Reply reply = method.call(call);
                return reply == null ? Reply.ok() : reply;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail("服务器错误: " + e);
        }
    }

    // isw.*: <response><head><code/><msg/></head><body/></response>, or head/body JSON for format=json
    private void isw(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String name = params.get("method");
        Reply reply = name == null || name.length() == 0 ? Reply.fail("缺少 method 参数")
                : run(registry.isw.get(name), new Call("isw", name, params, files, null, null, store));
        String code = reply.ok ? "1" : (reply.code == null ? "0" : reply.code);
        if ("json".equalsIgnoreCase(params.get("format"))) {
            JsonObject head = new JsonObject();
            head.addProperty("code", code);
            head.addProperty("msg", reply.msg);
            JsonObject root = new JsonObject();
            root.add("head", head);
            JsonElement b = reply.body == null ? new JsonObject() : reply.body.toJson();
            root.add("body", b.isJsonObject() ? b : new JsonObject());
            send(ex, 200, "application/json; charset=utf-8", root.toString());
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><head><code>");
        El.escape(code, xml);
        xml.append("</code><msg>");
        El.escape(reply.msg == null ? "" : reply.msg, xml);
        xml.append("</msg></head>");
        if (reply.ok) {
            xml.append(reply.body == null ? "<body></body>" : reply.body.toXml());
        }
        xml.append("</response>");
        send(ex, 200, "text/xml; charset=utf-8", xml.toString());
    }

    // JSON gateway: {"mobileRespHeader":{"respCode","respDesc",…},"mobileRespBody":{"data":…}}
    private void gateway(HttpExchange ex, String json, Map<String, byte[]> files) throws IOException {
        Reply reply;
        String name = null;
        JsonObject header = null;
        JsonObject parameter = null;
        if (json.startsWith("sec-")) {
            reply = Reply.fail("加密请求不受支持");
        } else {
            try {
                JsonObject req = JsonParser.parseString(json).getAsJsonObject();
                header = req.has("mobileReqHeader") && req.get("mobileReqHeader").isJsonObject()
                        ? req.getAsJsonObject("mobileReqHeader") : new JsonObject();
                JsonObject reqBody = req.getAsJsonObject("mobileReqBody");
                name = Store.s(reqBody.getAsJsonObject("servReqInfo"), "method");
                parameter = reqBody.has("parameter") && reqBody.get("parameter").isJsonObject()
                        ? reqBody.getAsJsonObject("parameter") : new JsonObject();
            } catch (RuntimeException e) {
                name = null;
            }
            reply = name == null ? Reply.fail("请求格式错误")
                    : run(registry.gateway.get(name),
                          new Call("gateway", name, Call.newParams(), files, parameter, header, store));
        }
        JsonObject respHeader = new JsonObject();
        respHeader.addProperty("respCode", reply.ok ? "2000" : (reply.code == null ? "5000" : reply.code));
        respHeader.addProperty("respDesc", reply.msg);
        for (Map.Entry<String, JsonElement> e : reply.header.entrySet()) {
            respHeader.add(e.getKey(), e.getValue());
        }
        JsonObject respBody = new JsonObject();
        if (reply.data != null) {
            respBody.add("data", reply.data);
        }
        JsonObject root = new JsonObject();
        root.add("mobileRespHeader", respHeader);
        root.add("mobileRespBody", respBody);
        send(ex, 200, "application/json; charset=utf-8", root.toString());
    }

    // dispatch.rpc: {"resultCode","errorMsg","data"}
    private void dispatch(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        Reply reply;
        String bean = params.get("mobileBean");
        JsonObject mobileBean = null;
        try {
            mobileBean = bean == null ? null : JsonParser.parseString(bean).getAsJsonObject();
        } catch (RuntimeException e) {
            mobileBean = null;
        }
        if (mobileBean == null || !mobileBean.has("method")) {
            reply = Reply.fail("缺少 mobileBean");
        } else {
            String name = Store.s(mobileBean, "method");
            JsonObject param = mobileBean.has("param") && mobileBean.get("param").isJsonObject()
                    ? mobileBean.getAsJsonObject("param") : new JsonObject();
            reply = run(registry.dispatch.get(name), new Call("dispatch", name, params, files, param, mobileBean, store));
        }
        JsonObject root = new JsonObject();
        root.addProperty("resultCode", reply.ok ? "200" : (reply.code == null ? "500" : reply.code));
        root.addProperty("errorMsg", reply.ok ? "" : reply.msg);
        if (reply.data != null) {
            root.add("data", reply.data);
        }
        send(ex, 200, "application/json; charset=utf-8", root.toString());
    }

    // loan module: {"ret":"CODE::msg", …the reply's members}
    private void loan(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String api = params.get("api");
        Reply reply = api == null || api.length() == 0 ? Reply.fail("缺少 api 参数")
                : run(registry.loan.get(api), new Call("loan", api, params, files, null, null, store));
        JsonObject root = new JsonObject();
        root.addProperty("ret", (reply.ok ? "OK" : (reply.code == null ? "ERROR" : reply.code)) + "::" + reply.msg);
        if (reply.data != null && reply.data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : reply.data.getAsJsonObject().entrySet()) {
                root.add(e.getKey(), e.getValue());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", root.toString());
    }

    // files the store holds, images, web pages
    private void get(HttpExchange ex, String path) throws IOException {
        byte[] file = store.file(path);
        if (file != null) {
            calls.add("file " + path);
            String type = URLConnection.guessContentTypeFromName(path);
            sendBytes(ex, 200, type == null ? "application/octet-stream" : type, file);
            return;
        }
        if (Pictures.isImagePath(path)) {
            calls.add("image " + path);
            sendBytes(ex, 200, "image/png", Pictures.forPath(path));
            return;
        }
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        String title = registry.pages.get(p);
        calls.add("page " + p);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        El.escape(title == null ? "未找到" : title, html);
        html.append("</title></head><body><h1>");
        El.escape(title == null ? "未找到: " + p : title, html);
        html.append("</h1></body></html>");
        send(ex, title == null ? 404 : 200, "text/html; charset=utf-8", html.toString());
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        sendBytes(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
