/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * AccountArea: the account methods the start and the main tabs call: login and silent
 * auto-login, the user's profile and membership, résumé and phone-binding checks, invite-code
 * activation and the loan module's passport.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.List;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class AccountArea implements Registry.Area {

    @Override
    public void register(Registry r) {
        r.isw("isw.user.login", AccountArea::login);
        r.isw("isw.user.auto.login", AccountArea::autoLogin);
        r.isw("isw.user.get", AccountArea::userGet);
        r.isw("isw.user.resume.exist", AccountArea::resumeExist);
        r.isw("isw.user.isphoneaccount", AccountArea::isPhoneAccount);
        r.isw("isw.user.activate.invitecode", AccountArea::activateInviteCode);
        r.isw("isw.passport.get", AccountArea::passportGet);
    }

    /**
     * The LogonParser reply of a login: userid, skin, background, and firstaccess ("1" on the
     * account's first login, which makes the app offer the invite-code dialog).
     */
    public static Reply loggedIn(JsonObject user) {
        int logins = i(user, "logins");
        user.addProperty("logins", logins + 1);
        user.addProperty("lastlogin", Store.now());
        return Reply.ok(El.body()
                .put("userid", s(user, "id"))
                .put("skin", s(user, "skin"))
                .put("background", s(user, "background"))
                .put("firstaccess", logins == 0 ? "1" : "0"));
    }

    /** isw.user.login(username, imei, password): username is the phone, email or user name; password as the app sends it. */
    static Reply login(Call c) {
        JsonObject user = c.store.userByAccount(c.param("username"));
        if (user == null) {
            return Reply.fail("账号不存在");
        }
        if (!s(user, "password").equals(c.param("password", ""))) {
            return Reply.fail("密码错误");
        }
        return loggedIn(user);
    }

    /** isw.user.auto.login(username = the phone the device detected, subscribe): logs in the account of that phone. */
    static Reply autoLogin(Call c) {
        String phone = c.param("username", "");
        JsonObject user = phone.length() == 0 ? null : c.store.find("users", "phone", phone);
        if (user == null) {
            return Reply.fail("该手机号尚未注册");
        }
        return loggedIn(user);
    }

    /** isw.user.get(userid): <userinfo> with the fields UserInfoParser (and GetMemberVip) read; eduid: the default education's id, 0 for none. */
    static Reply userGet(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        El body = El.body();
        El info = body.add("userinfo");
        userInfo(info, user);
        List<JsonObject> defaults = c.store.select("educations",
                e -> s(user, "id").equals(s(e, "userId")) && "1".equals(s(e, "isdefault")));
        info.put("eduid", defaults.isEmpty() ? "0" : s(defaults.get(0), "id"));
        return Reply.ok(body);
    }

    /** Fills a <userinfo> element; every element is one UserInfoParser reads. */
    public static void userInfo(El info, JsonObject user) {
        info.putAll(user, "id", "username", "realname", "showname", "sex", "birthday", "headimage", "phone=linkphone",
                "mail=email", "universityid", "universityname", "majorcode", "majorname", "edubackground",
                "edubackgroundname", "begintime", "endtime", "isdefault", "identity", "jobtarget", "author",
                "workmodecode", "citycode", "cityname", "isautoregister", "isupdatepwd", "vip", "skin", "background");
    }

    /** isw.user.resume.exist(userid): isexist 1 when the user has a résumé. */
    static Reply resumeExist(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        boolean exists = c.store.find("resumes", "userId", userId) != null;
        return Reply.ok(El.body().put("isexist", exists ? "1" : "0"));
    }

    /** isw.user.isphoneaccount(userid): isphoneaccount 1 and the phone when a phone is bound, else 0. */
    static Reply isPhoneAccount(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String phone = s(user, "phone");
        return Reply.ok(El.body().put("isphoneaccount", phone.length() > 0 ? "1" : "0").put("phone", phone));
    }

    /** isw.user.activate.invitecode(userid, invitecode): records that the inviter with that code invited this user. */
    static Reply activateInviteCode(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        String code = c.param("invitecode", "").trim();
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject inviter = null;
        for (JsonObject u : c.store.table("users")) {
            if (code.length() > 0 && code.equalsIgnoreCase(s(u, "invitecode"))) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (s(inviter, "id").equals(s(user, "id"))) {
            return Reply.fail("不能填写自己的邀请码");
        }
        String userId = s(user, "id");
        if (c.store.find("invitations", "inviteeId", userId) != null) {
            return Reply.fail("您已激活过邀请码");
        }
        JsonObject row = new JsonObject();
        row.addProperty("inviterId", s(inviter, "id"));
        row.addProperty("inviteeId", userId);
        row.addProperty("invitecode", s(inviter, "invitecode"));
        row.addProperty("invitetype", "1");
        row.addProperty("createtime", Store.now());
        row.addProperty("seen", false);
        c.store.insert("invitations", row);
        return Reply.ok();
    }

    /** isw.passport.get(userid): issues a new passport (the loan module's token) and returns the new and the old one. */
    static Reply passportGet(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String old = s(user, "passport");
        String fresh = c.store.randomToken();
        user.addProperty("passport", fresh);
        return Reply.ok(El.body().put("newpassport", fresh).put("oldpassport", old).put("updatestate", "1"));
    }
}
