/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * Registry: the method tables of the four forms and the web pages. Each area registers its
 * handlers from one class in com.obvalin.innervation.stub.area that implements Area; the server
 * finds those classes itself (see StandInServer.findAreas).
 */
package com.obvalin.innervation.stub;

import java.util.HashMap;
import java.util.Map;

public final class Registry {

    /** One server method. Runs under the store's lock, one call at a time. */
    public interface Method {
        Reply call(Call call) throws Exception;
    }

    /** One area's methods: a public class with a no-argument constructor in package ...stub.area. */
    public interface Area {
        void register(Registry registry);
    }

    final Map<String, Method> isw = new HashMap<String, Method>();
    final Map<String, Method> gateway = new HashMap<String, Method>();
    final Map<String, Method> dispatch = new HashMap<String, Method>();
    final Map<String, Method> loan = new HashMap<String, Method>();
    final Map<String, String> pages = new HashMap<String, String>();

    /** isw.* API, by the "method" parameter (e.g. "isw.user.login"). */
    public Registry isw(String method, Method handler) {
        return put(isw, "isw", method, handler);
    }

    /** JSON gateway, by mobileReqBody.servReqInfo.method (e.g. "/job/recommand"). */
    public Registry gateway(String method, Method handler) {
        return put(gateway, "gateway", method, handler);
    }

    /** dispatch.rpc, by mobileBean.method (e.g. "findLatestApp"). */
    public Registry dispatch(String method, Method handler) {
        return put(dispatch, "dispatch", method, handler);
    }

    /** loan module's andapi.axd, by the "api" query parameter. */
    public Registry loan(String api, Method handler) {
        return put(loan, "loan", api, handler);
    }

    /** A web page a WebView loads: path without query (e.g. "/touch/teach/index") and its title. */
    public Registry page(String path, String title) {
        if (pages.containsKey(path)) {
            throw new IllegalStateException("page registered twice: " + path);
        }
        pages.put(path, title);
        return this;
    }

    private Registry put(Map<String, Method> table, String form, String name, Method handler) {
        if (table.containsKey(name)) {
            throw new IllegalStateException(form + " method registered twice: " + name);
        }
        table.put(name, handler);
        return this;
    }
}
