/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * SplashArea: what the start and the main tabs' badges call:
 * update checks, the campaign splash image, the phone number, action logs, page views,
 * traffic logs, pushed messages and the unread counts.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.List;
import java.util.Map;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class SplashArea implements Registry.Area {

    @Override
    public void register(Registry r) {
        r.dispatch("findLatestApp", SplashArea::findLatestApp);
        r.gateway("/app/lastVersion", SplashArea::lastVersion);
        r.isw("isw.welcome.img.get", SplashArea::welcomeImage);
        r.isw("isw.user.phone.request", SplashArea::phoneRequest);
        r.isw("isw.user.phone.get", SplashArea::phoneGet);
        r.isw("isw.user.action.log", SplashArea::actionLog);
        r.gateway("/app/logPv", SplashArea::pageView);
        r.gateway("/stream/collect", SplashArea::flowLog);
        r.gateway("/getApppush", SplashArea::push);
        r.isw("isw.sys.msg.num", SplashArea::sysMsgNum);
        r.isw("isw.cs.reply.msg.num", SplashArea::replyNum);
        r.isw("isw.apply.change.count", SplashArea::applyChangeCount);
    }

    /** dispatch.rpc findLatestApp(platform, appType, channelCode): the newest version of that app. */
    static Reply findLatestApp(Call c) {
        String appType = c.param("appType", "");
        String platform = c.param("platform", "");
        JsonObject latest = null;
        for (JsonObject v : c.store.select("appVersions",
                r -> appType.equals(s(r, "appType")) && platform.equals(s(r, "platform")))) {
            if (latest == null || i(v, "versionNum") > i(latest, "versionNum")) {
                latest = v;
            }
        }
        if (latest == null) {
            return Reply.fail("没有该应用的版本信息");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"versionNum", "lastUpgrade", "description", "softAddress"}) {
            data.addProperty(key, s(latest, key));
        }
        return Reply.ok(data);
    }

    /**
     * Gateway /app/lastVersion: lastVerInfo of the newest release and, when that release has a
     * patch from the caller's version (mobileReqHeader.appInfo.verCode), smartVerInfo.
     */
    static Reply lastVersion(Call c) {
        JsonObject latest = null;
        for (JsonObject rel : c.store.table("releases")) {
            if (latest == null || i(rel, "verCode") > i(latest, "verCode")) {
                latest = rel;
            }
        }
        if (latest == null) {
            return Reply.fail("没有版本信息");
        }
        JsonObject last = new JsonObject();
        for (String key : new String[] {"verCode", "forceMiniver", "verName", "profile", "releaseTime", "downloadUrl", "verSize"}) {
            last.addProperty(key, s(latest, key));
        }
        Reply reply = Reply.ok().withHeader("lastVerInfo", last);
        String callerVer = "";
        if (c.header != null && c.header.has("appInfo") && c.header.get("appInfo").isJsonObject()) {
            callerVer = s(c.header.getAsJsonObject("appInfo"), "verCode");
        }
        if (latest.has("patches") && latest.get("patches").isJsonArray()) {
            for (JsonElement p : latest.getAsJsonArray("patches")) {
                JsonObject patch = p.getAsJsonObject();
                if (callerVer.equals(s(patch, "fromVerCode"))) {
                    JsonObject smart = new JsonObject();
                    smart.addProperty("verCode", s(latest, "verCode"));
                    smart.addProperty("verSize", s(patch, "verSize"));
                    smart.addProperty("url", s(patch, "url"));
                    reply.withHeader("smartVerInfo", smart);
                }
            }
        }
        return reply;
    }

    /** isw.welcome.img.get: the campaign image valid now with the highest version (an empty body when none). */
    static Reply welcomeImage(Call c) {
        String now = Store.now();
        JsonObject best = null;
        for (JsonObject img : c.store.select("welcomeImages",
                r -> s(r, "starttime").compareTo(now) <= 0 && now.compareTo(s(r, "endtime")) <= 0)) {
            if (best == null || i(img, "version") > i(best, "version")) {
                best = img;
            }
        }
        El body = El.body();
        if (best != null) {
            body.putAll(best, "url", "version", "starttime", "endtime", "contents", "name");
        }
        return Reply.ok(body);
    }

    /**
     * isw.user.phone.request(key): the mobile network's gateway tells the server the caller's
     * number (the "gateway" setting's phone); it is kept under the key.
     */
    static Reply phoneRequest(Call c) {
        String key = c.param("key");
        String phone = s(c.store.setting("gateway"), "phone");
        if (key == null || key.length() == 0) {
            return Reply.fail("缺少 key");
        }
        if (phone.length() == 0) {
            return Reply.fail("未识别到本机号码");
        }
        c.store.delete("phoneKeys", r -> key.equals(s(r, "key")));
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("phone", phone);
        row.addProperty("createtime", Store.now());
        c.store.insert("phoneKeys", row);
        return Reply.ok();
    }

    /** isw.user.phone.get(key): the number kept under the key. */
    static Reply phoneGet(Call c) {
        JsonObject row = c.store.find("phoneKeys", "key", c.param("key"));
        if (row == null) {
            return Reply.fail("未取到本机号码");
        }
        return Reply.ok(El.body().put("phone", s(row, "phone")));
    }

    /**
     * isw.user.action.log: stores the uploaded action logs, {"logs":[{type,num,createtime,userid,…}]}
     * (LocalDataRepository.getActionLogJson) in any parameter, or a "logs" array.
     */
    static Reply actionLog(Call c) {
        int stored = 0;
        for (Map.Entry<String, String> p : c.params.entrySet()) {
            if ("method".equals(p.getKey()) || "appkey".equals(p.getKey())) {
                continue;
            }
            JsonElement e = c.jsonParam(p.getKey());
            JsonArray logs = null;
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has("logs")
                    && e.getAsJsonObject().get("logs").isJsonArray()) {
                logs = e.getAsJsonObject().getAsJsonArray("logs");
            } else if (e != null && e.isJsonArray()) {
                logs = e.getAsJsonArray();
            }
            if (logs != null) {
                for (JsonElement log : logs) {
                    if (log.isJsonObject()) {
                        c.store.insert("actionLogs", log.getAsJsonObject().deepCopy());
                        stored++;
                    }
                }
            }
        }
        if (stored == 0) {
            return Reply.fail("没有行为日志");
        }
        return Reply.ok();
    }

    /** Gateway /app/logPv: stores one page's viewing time. */
    static Reply pageView(Call c) {
        JsonObject row = c.json.deepCopy();
        row.addProperty("createtime", Store.now());
        c.store.insert("pageViews", row);
        return Reply.ok();
    }

    /** Gateway /stream/collect: stores the traffic logs sent by FlowUploadTask. */
    static Reply flowLog(Call c) {
        JsonObject row = c.json.deepCopy();
        row.addProperty("createtime", Store.now());
        c.store.insert("flowLogs", row);
        return Reply.ok();
    }

    /** Gateway /getApppush(userId): hands out the user's next undelivered pushed message (data {} when none). */
    static Reply push(Call c) {
        String userId = c.param("userId", "");
        JsonObject data = new JsonObject();
        for (JsonObject m : c.store.table("pushMessages")) {
            if (userId.equals(s(m, "userId")) && !Store.b(m, "delivered")) {
                m.addProperty("delivered", true);
                data.addProperty("message", s(m, "message"));
                break;
            }
        }
        return Reply.ok(data);
    }

    /** isw.sys.msg.num(userid): the user's unread system messages (to the user or to everyone). */
    static Reply sysMsgNum(Call c) {
        String userId = c.param("userid", "");
        int n = c.store.count("messages", m -> (s(m, "userId").length() == 0 || userId.equals(s(m, "userId")))
                && !readBy(m, userId));
        return Reply.ok(El.body().put("num", n));
    }

    static boolean readBy(JsonObject message, String userId) {
        if (message.has("readBy") && message.get("readBy").isJsonArray()) {
            for (JsonElement e : message.getAsJsonArray("readBy")) {
                if (userId.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** isw.cs.reply.msg.num(userid): the user's unread replies to feedback. */
    static Reply replyNum(Call c) {
        String userId = c.param("userid", "");
        int n = c.store.count("replies", m -> userId.equals(s(m, "userId")) && !Store.b(m, "read"));
        return Reply.ok(El.body().put("num", n));
    }

    /** isw.apply.change.count(userid): the user's applications whose state changed since last seen. */
    static Reply applyChangeCount(Call c) {
        String userId = c.param("userid", "");
        List<JsonObject> changed = c.store.select("applications",
                a -> userId.equals(s(a, "userId")) && Store.b(a, "changed"));
        return Reply.ok(El.body().put("num", changed.size()));
    }
}
