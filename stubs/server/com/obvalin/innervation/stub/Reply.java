/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * Reply: what a method handler answers, before its form wraps it in its envelope:
 *  - isw.*       ok: <head><code>1</code><msg>成功</msg></head><body>…</body>; failed: code (default "0") and msg
 *  - gateway     ok: mobileRespHeader.respCode "2000", mobileRespBody.data; failed: respCode (default "5000"), respDesc
 *  - dispatch    ok: resultCode "200", data; failed: resultCode (default "500"), errorMsg
 *  - loan        ok: the data object's members plus "ret":"OK::msg"; failed: "ret":"CODE::msg" (default ERROR)
 */
package com.obvalin.innervation.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    public final boolean ok;
    /** the failure code (null: the form's default); unused on success */
    public final String code;
    public final String msg;
    /** isw: the <body> element */
    public El body;
    /** gateway and dispatch: "data"; loan: the members of the reply object */
    public JsonElement data;
    /** gateway: extra members of mobileRespHeader (lastVerInfo …) */
    public final JsonObject header = new JsonObject();

    private Reply(boolean ok, String code, String msg) {
        this.ok = ok;
        this.code = code;
        this.msg = msg;
    }

    public static Reply ok() {
        return new Reply(true, null, "成功");
    }

    public static Reply ok(El body) {
        Reply r = ok();
        r.body = body;
        return r;
    }

    public static Reply ok(JsonElement data) {
        Reply r = ok();
        r.data = data;
        return r;
    }

    public static Reply fail(String msg) {
        return new Reply(false, null, msg);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(false, code, msg);
    }

    /** Adds a member to the gateway reply's mobileRespHeader. */
    public Reply withHeader(String key, JsonElement value) {
        header.add(key, value);
        return this;
    }
}
