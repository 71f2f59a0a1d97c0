/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * UserArea: the account and user-centre methods: codes sent by SMS or mail
 * (kept in the store, then checked), registration, QQ login and binding, password reset and
 * change, phone binding; feedback, sharing and invite records, the satisfaction survey, wrong
 * career-talk reports, the "more apps" list and its likes.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.AppCodec;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.List;
import java.util.Random;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class UserArea implements Registry.Area {
    private static final Random RANDOM = new Random();
    /** 元宝 earned per friend who activates the user's invite code. */
    static final int INVITE_INGOT = 10;

    @Override
    public void register(Registry r) {
        r.isw("isw.user.sendcode", UserArea::sendCode);
        r.isw("isw.user.auto.register", UserArea::autoRegister);
        r.isw("isw.user.username.isregistered", UserArea::isRegistered);
        r.isw("isw.user.qq.login", UserArea::qqLogin);
        r.isw("isw.user.qq.register", UserArea::qqRegister);
        r.isw("isw.user.qq.bind.accout", UserArea::qqBind);
        r.isw("isw.user.findpwd", UserArea::findPassword);
        r.isw("isw.send.email.vericode", UserArea::sendMailCode);
        r.isw("isw.email.resetpassword", UserArea::mailResetPassword);
        r.isw("isw.user.password.update", UserArea::passwordUpdate);
        r.isw("isw.user.passport.update", UserArea::bindPhone);
        r.isw("isw.cs.msg.add", UserArea::feedbackAdd);
        r.isw("isw.user.invitecode.get", UserArea::inviteCodeGet);
        r.isw("isw.user.share.log", UserArea::shareLog);
        r.isw("isw.user.invited.list", UserArea::invitedList);
        r.isw("isw.user.invited.newrecord", UserArea::invitedNewRecord);
        r.isw("isw.user.comsumption.list", UserArea::consumptionList);
        r.isw("isw.search.question.list", UserArea::questionList);
        r.isw("isw.search.satis.sugg", UserArea::satisfaction);
        r.isw("isw.hot.app.list", UserArea::hotAppList);
        r.isw("isw.user.praise", UserArea::praise);
        r.isw("isw.new.comment.isexists", UserArea::commentExists);
        r.gateway("/campusTalk/errorinfo", UserArea::errorInfo);
        r.page("/oauth2.0/authorize", "QQ帐号登录");
    }

    // ---- codes ----

    /** A new code for the phone or mail address, kept in the store and logged in smsLog (what the user reads). */
    static String sendTo(Call c, String address, String type) {
        String code = c.store.newSmsCode(address);
        JsonObject row = new JsonObject();
        row.addProperty("phone", address);
        row.addProperty("reqType", type);
        row.addProperty("code", code);
        row.addProperty("createtime", Store.now());
        c.store.insert("smsLog", row);
        return code;
    }

    /** True when the code is the last one sent to the address. */
    static boolean codeMatches(Call c, String address, String code) {
        String sent = c.store.lastSmsCode(address);
        return sent != null && sent.equals(code == null ? "" : code.trim());
    }

    /** isw.user.sendcode(phone, type): type 1 registration (phone not registered), 2 password reset (registered), 3 phone binding (not bound to an account). */
    static Reply sendCode(Call c) {
        String phone = c.param("phone", "").trim();
        String type = c.param("type", "");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        JsonObject owner = c.store.find("users", "phone", phone);
        if (("1".equals(type) || "3".equals(type)) && owner != null) {
            return Reply.fail("3".equals(type) ? "该手机号已绑定其他账号" : "该手机号已注册");
        }
        if ("2".equals(type) && owner == null) {
            return Reply.fail("该手机号尚未注册");
        }
        sendTo(c, phone, type);
        return Reply.ok(El.body());
    }

    // ---- registration and QQ ----

    /** A new account: username and phone as given, a 6-digit password (kept as the app sends it). */
    static JsonObject newUser(Call c, String username, String phone, String plainPassword) {
        JsonObject u = new JsonObject();
        u.addProperty("id", c.store.nextId("users"));
        u.addProperty("username", username);
        u.addProperty("phone", phone);
        u.addProperty("linkphone", phone);
        u.addProperty("email", "");
        u.addProperty("password", AppCodec.encodePassword(plainPassword));
        u.addProperty("showname", username);
        u.addProperty("headimage", "");
        u.addProperty("vip", "0");
        u.addProperty("skin", "1");
        u.addProperty("background", "1");
        u.addProperty("invitecode", "U" + s(u, "id"));
        u.addProperty("isautoregister", "1");
        u.addProperty("isupdatepwd", "0");
        u.addProperty("logins", 0);
        u.addProperty("passport", "");
        u.addProperty("createtime", Store.now());
        return c.store.insert("users", u);
    }

    static String newPassword() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /**
     * isw.user.auto.register(username = phone, imei, subscribe[, checkcode]), format=json: a new
     * account for the phone (with checkcode: the code sent to it); body tag (the new user id),
     * phone and the generated password, which is also sent to the phone.
     */
    static Reply autoRegister(Call c) {
        String phone = c.param("username", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (c.param("checkcode") != null && !codeMatches(c, phone, c.param("checkcode"))) {
            return Reply.fail("验证码错误");
        }
        if (c.store.userByAccount(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String password = newPassword();
        JsonObject user = newUser(c, phone, phone, password);
        user.addProperty("subscribe", c.param("subscribe", "0"));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("reqType", "password");
        sms.addProperty("code", password);
        sms.addProperty("createtime", Store.now());
        c.store.insert("smsLog", sms);
        return Reply.ok(El.body().put("tag", s(user, "id")).put("phone", phone).put("password", password));
    }

    /** isw.user.username.isregistered(type, username): int32 1 when taken (type 3: a QQ openId bound to an account), else 0. */
    static Reply isRegistered(Call c) {
        String name = c.param("username", "");
        JsonObject user = "3".equals(c.param("type")) ? c.store.find("users", "qq", name) : c.store.userByAccount(name);
        return Reply.ok(El.body().put("int32", user == null || name.length() == 0 ? "0" : "1"));
    }

    /** isw.user.qq.login(qq, imei): logs in the account the QQ openId is bound to. */
    static Reply qqLogin(Call c) {
        String qq = c.param("qq", "");
        JsonObject user = qq.length() == 0 ? null : c.store.find("users", "qq", qq);
        if (user == null) {
            return Reply.fail("该QQ号尚未绑定账号");
        }
        return AccountArea.loggedIn(user);
    }

    /** isw.user.qq.register(qq, imei): a new account for the QQ openId (or its existing one), logged in. */
    static Reply qqRegister(Call c) {
        String qq = c.param("qq", "");
        if (qq.length() == 0) {
            return Reply.fail("缺少QQ号");
        }
        JsonObject user = c.store.find("users", "qq", qq);
        if (user == null) {
            user = newUser(c, "qq_" + qq, "", newPassword());
            user.addProperty("qq", qq);
        }
        return AccountArea.loggedIn(user);
    }

    /** isw.user.qq.bind.accout(qq, username, password): binds the QQ openId to the account whose password matches. */
    static Reply qqBind(Call c) {
        String qq = c.param("qq", "");
        JsonObject user = c.store.userByAccount(c.param("username"));
        if (qq.length() == 0) {
            return Reply.fail("缺少QQ号");
        }
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        if (!s(user, "password").equals(c.param("password", ""))) {
            return Reply.fail("密码错误");
        }
        JsonObject other = c.store.find("users", "qq", qq);
        if (other != null && other != user) {
            return Reply.fail("该QQ号已绑定其他账号");
        }
        user.addProperty("qq", qq);
        return Reply.ok(El.body().put("userid", s(user, "id")));
    }

    // ---- passwords and phone ----

    /** isw.user.findpwd(username = phone, password, checkcode): a new password after the code sent to the phone. */
    static Reply findPassword(Call c) {
        String phone = c.param("username", "");
        JsonObject user = c.store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (!codeMatches(c, phone, c.param("checkcode"))) {
            return Reply.fail("验证码错误");
        }
        return setPassword(user, c.param("password", ""));
    }

    static Reply setPassword(JsonObject user, String password) {
        if (password.length() == 0) {
            return Reply.fail("请输入新密码");
        }
        user.addProperty("password", password);
        user.addProperty("isupdatepwd", "1");
        return Reply.ok(El.body());
    }

    /** isw.send.email.vericode(email, type): sends a code to the account's mail address. */
    static Reply sendMailCode(Call c) {
        String email = c.param("email", "").trim();
        JsonObject user = email.length() == 0 ? null : c.store.userByAccount(email);
        if (user == null || !email.equalsIgnoreCase(s(user, "email"))) {
            return Reply.fail("该邮箱尚未注册");
        }
        sendTo(c, email.toLowerCase(), "mail" + c.param("type", ""));
        return Reply.ok(El.body());
    }

    /** isw.email.resetpassword(email, vericode, password): a new password after the code sent by mail. */
    static Reply mailResetPassword(Call c) {
        String email = c.param("email", "").trim();
        JsonObject user = email.length() == 0 ? null : c.store.userByAccount(email);
        if (user == null) {
            return Reply.fail("该邮箱尚未注册");
        }
        if (!codeMatches(c, email.toLowerCase(), c.param("vericode"))) {
            return Reply.fail("验证码错误");
        }
        return setPassword(user, c.param("password", ""));
    }

    /** isw.user.password.update(userid, oldpassword, newpassword, confirmpassword): all as the app sends them. */
    static Reply passwordUpdate(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!s(user, "password").equals(c.param("oldpassword", ""))) {
            return Reply.fail("旧密码错误");
        }
        if (!c.param("newpassword", "").equals(c.param("confirmpassword", ""))) {
            return Reply.fail("两次输入的密码不一致");
        }
        return setPassword(user, c.param("newpassword", ""));
    }

    /** isw.user.passport.update(phone, checkcode, userid), format=json: binds the phone the code was sent to. */
    static Reply bindPhone(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        String phone = c.param("phone", "").trim();
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!codeMatches(c, phone, c.param("checkcode"))) {
            return Reply.fail("验证码错误");
        }
        JsonObject owner = c.store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            return Reply.fail("该手机号已绑定其他账号");
        }
        user.addProperty("phone", phone);
        return Reply.ok(El.body().put("phone", phone));
    }

    // ---- feedback, sharing, invites ----

    /** isw.cs.msg.add(userid, scores, content): the user's feedback, kept as a conversation of table replies (answered later by customer service). */
    static Reply feedbackAdd(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        String content = c.param("content", "").trim();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (content.length() == 0) {
            return Reply.fail("请输入您的意见或建议");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", s(user, "id"));
        row.addProperty("content", content);
        row.addProperty("scores", c.param("scores", ""));
        row.addProperty("replycontent", "");
        row.addProperty("createtime", Store.now());
        row.addProperty("read", true);
        c.store.insert("replies", row);
        return Reply.ok(El.body());
    }

    static String inviteCode(JsonObject user) {
        if (s(user, "invitecode").length() == 0) {
            user.addProperty("invitecode", "U" + s(user, "id"));
        }
        return s(user, "invitecode");
    }

    /** isw.user.invitecode.get(userid): <string> the user's invite code. */
    static Reply inviteCodeGet(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        return Reply.ok(El.body().put("string", inviteCode(user)));
    }

    /** isw.user.share.log(userid, appname, sharecontent, carrier, area, phonemodel): kept in table shareLogs. */
    static Reply shareLog(Call c) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", c.param("userid", ""));
        row.addProperty("appname", c.param("appname", ""));
        row.addProperty("sharecontent", c.param("sharecontent", ""));
        row.addProperty("carrier", c.param("carrier", ""));
        row.addProperty("area", c.param("area ", c.param("area", "")));
        row.addProperty("phonemodel", c.param("phonemodel", ""));
        row.addProperty("createtime", Store.now());
        c.store.insert("shareLogs", row);
        return Reply.ok(El.body());
    }

    /** The invitations the user made or took part in (table invitations), newest first. */
    static List<JsonObject> invitations(Call c, String userId) {
        List<JsonObject> rows = c.store.select("invitations",
                r -> userId.equals(s(r, "inviterId")) || userId.equals(s(r, "inviteeId")));
        Store.newestFirst(rows, "createtime");
        return rows;
    }

    /** The user's 元宝: INVITE_INGOT per friend invited, less what the exchanges (table consumptions) spent. */
    static int ingots(Call c, String userId) {
        int n = c.store.count("invitations", r -> userId.equals(s(r, "inviterId"))) * INVITE_INGOT;
        for (JsonObject r : c.store.where("consumptions", "userId", userId)) {
            n -= i(r, "ingot");
        }
        return n;
    }

    /**
     * isw.user.invited.list(userid, code, beginindex, endindex): the user's code, how many friends
     * the user invited, and the records (invitetype 1: the user was invited by username, else the
     * user invited username). Reading the list marks the user's new invitations seen.
     */
    static Reply invitedList(Call c) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = invitations(c, userId);
        int invited = c.store.count("invitations", r -> userId.equals(s(r, "inviterId")));
        El body = El.body().put("invitecode", inviteCode(user)).put("invitecount", invited).put("totalcount", rows.size());
        El list = body.add("inviteds");
        for (JsonObject r : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            boolean byOther = userId.equals(s(r, "inviteeId"));
            JsonObject other = c.store.user(s(r, byOther ? "inviterId" : "inviteeId"));
            list.add("invited").put("id", s(r, "id")).put("createtime", s(r, "createtime"))
                    .put("userid", s(other, "id")).put("username", s(other, "showname").length() > 0 ? s(other, "showname") : s(other, "username"))
                    .put("ingot", byOther ? 0 : INVITE_INGOT).put("invitetype", byOther ? "1" : "2");
            if (!byOther) {
                r.addProperty("seen", true);
            }
        }
        return Reply.ok(body);
    }

    /** isw.user.invited.newrecord(userid): int32 the friends who took the user's code since the list was last read. */
    static Reply invitedNewRecord(Call c) {
        String userId = c.param("userid", "");
        int n = c.store.count("invitations", r -> userId.equals(s(r, "inviterId")) && !Store.b(r, "seen"));
        return Reply.ok(El.body().put("int32", n));
    }

    /** isw.user.comsumption.list(userid): ingotnum and the user's exchanges (table consumptions), newest first. */
    static Reply consumptionList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = c.store.where("consumptions", "userId", userId);
        Store.newestFirst(rows, "createtime");
        El body = El.body().put("ingotnum", ingots(c, userId));
        El list = body.add("comsumptions");
        for (JsonObject r : rows) {
            list.add("comsumption").putAll(r, "id", "createtime", "prizecode", "prizename", "ingot");
        }
        return Reply.ok(body);
    }

    // ---- satisfaction survey, error reports ----

    /** isw.search.question.list: the survey's questions (table questions). */
    static Reply questionList(Call c) {
        El body = El.body();
        El list = body.add("questions");
        for (JsonObject q : c.store.table("questions")) {
            list.add("question").putAll(q, "id", "content");
        }
        return Reply.ok(body);
    }

    /** isw.search.satis.sugg(code, userid, quesids, suggcontent): one survey answer, kept in table satisfactions. */
    static Reply satisfaction(Call c) {
        String content = c.param("suggcontent", "").trim();
        String ids = c.param("quesids", "").trim();
        if (content.length() == 0 || ids.length() == 0) {
            return Reply.fail("请你给我们一些建议吧！");
        }
        for (String id : ids.split(",")) {
            if (c.store.byId("questions", id.trim()) == null) {
                return Reply.fail("问题不存在");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("code", c.param("code", ""));
        row.addProperty("userId", c.param("userid", ""));
        row.addProperty("quesids", ids);
        row.addProperty("suggcontent", content);
        row.addProperty("createtime", Store.now());
        c.store.insert("satisfactions", row);
        return Reply.ok(El.body());
    }

    /** Gateway /campusTalk/errorinfo(userId, campusId, options, content, source) with the photo in file part imgs: kept in table errorReports. */
    static Reply errorInfo(Call c) {
        if (c.store.user(c.param("userId")) == null) {
            return Reply.fail("请先登录");
        }
        if (c.store.byId("careerTalks", c.param("campusId")) == null) {
            return Reply.fail("宣讲会不存在");
        }
        String content = c.param("content", "").trim();
        if (content.length() < 5) {
            return Reply.fail("正确信息的字数不少于5个字");
        }
        StringBuilder options = new StringBuilder();
        for (String o : c.param("options", "").split(",")) {
            if (o.trim().length() > 0) {
                options.append(options.length() == 0 ? "" : ",").append(o.trim());
            }
        }
        if (options.length() == 0) {
            return Reply.fail("4个选项至少选择一项");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", c.param("userId"));
        row.addProperty("campusId", c.param("campusId"));
        row.addProperty("options", options.toString());
        row.addProperty("content", content);
        row.addProperty("source", c.param("source", ""));
        row.addProperty("createtime", Store.now());
        byte[] img = c.files.get("imgs");
        if (img != null && img.length > 0) {
            String path = "/img/errorinfo/" + c.store.nextId("errorReports") + ".jpg";
            c.store.putFile(path, img);
            row.addProperty("img", "http://203.0.113.10" + path);
        }
        c.store.insert("errorReports", row);
        JsonObject data = new JsonObject();
        data.addProperty("state", "1");
        return Reply.ok(data);
    }

    // ---- more apps ----

    /** isw.hot.app.list(beginindex, endindex): the recommended apps (table hotApps) with their like counts. */
    static Reply hotAppList(Call c) {
        El body = El.body();
        El list = body.add("hotapps");
        for (JsonObject a : Store.page(c.store.table("hotApps"), c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("hotapp").putAll(a, "id", "name", "img", "desc", "popularity", "apppackname", "url", "ishot",
                    "type", "method", "showtitlebar");
        }
        return Reply.ok(body);
    }

    /** isw.user.praise(type, targetid, userid): likes the app, or takes the like back; int32 1 when now liked. */
    static Reply praise(Call c) {
        String userId = c.param("userid", "");
        String type = c.param("type", "");
        String target = c.param("targetid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject app = "2".equals(type) ? c.store.byId("hotApps", target) : "1".equals(type) ? c.store.byId("jobs", target) : null;
        if (app == null) {
            return Reply.fail("应用不存在");
        }
        boolean liked = c.store.delete("praises", p -> userId.equals(s(p, "userId")) && type.equals(s(p, "type"))
                && target.equals(s(p, "targetId"))) == 0;
        if (liked) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("type", type);
            row.addProperty("targetId", target);
            row.addProperty("createtime", Store.now());
            c.store.insert("praises", row);
        }
        app.addProperty("popularity", Math.max(0, i(app, "popularity") + (liked ? 1 : -1)));
        return Reply.ok(El.body().put("int32", liked ? "1" : "0"));
    }

    /** isw.new.comment.isexists(userid, type): isexists 1 when replies to the user's feedback wait unread. */
    static Reply commentExists(Call c) {
        String userId = c.param("userid", "");
        boolean exists = c.store.count("replies", r -> userId.equals(s(r, "userId")) && !Store.b(r, "read")) > 0;
        return Reply.ok(El.body().put("isexists", exists ? "1" : "0"));
    }
}
