/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * LoanArea: the loan module's andapi.axd methods. A loan account (table loanAccounts)
 * belongs to a phone number; entering with the host's passport (isw.passport.get) of the user the
 * account is bound to gives a session token at once, an account of that phone not yet bound to the
 * user asks for its password (guide_login, MD5 hex as the app sends it) and binds it. The token then
 * reads and writes the account's citizen (identity, bank card, contacts, handheld ID photo), family
 * and work information and its attachments (table loanAttachments). The loan pages are plain pages.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class LoanArea implements Registry.Area {
    static final String HOST = "https://api.lender.example";

    @Override
    public void register(Registry r) {
        r.loan("guide", LoanArea::guide);
        r.loan("guide_login", LoanArea::guideLogin);
        r.loan("get_citizen_info", LoanArea::getCitizenInfo);
        r.loan("submit_citizen_info", LoanArea::submitCitizenInfo);
        r.loan("get_work_info", LoanArea::getWorkInfo);
        r.loan("submit_work_info", LoanArea::submitWorkInfo);
        r.loan("get_attachments", LoanArea::getAttachments);
        r.loan("attachment_submit", LoanArea::attachmentSubmit);
        r.page("/loan/request", "申请借款");
        r.page("/loan/progress", "进度查询");
        r.page("/loan/list", "借款记录");
    }

    /** guide(andtoken, mobilephone): the host user whose passport andtoken is; flag 1 with a token when the phone's account is theirs (made on first entry), else flag 0 (log in). */
    static Reply guide(Call c) {
        JsonObject user = c.store.find("users", "passport", c.param("andtoken"));
        if (user == null || !c.has("andtoken")) {
            return Reply.fail("TOKEN_ERROR", "通行证无效，请重新进入");
        }
        if (!c.has("mobilephone")) {
            return Reply.fail("请先绑定手机号");
        }
        JsonObject account = c.store.find("loanAccounts", "mobilephone", c.param("mobilephone"));
        if (account == null) {
            account = new JsonObject();
            account.addProperty("mobilephone", c.param("mobilephone"));
            account.addProperty("pwd", "");
            account.addProperty("userid", s(user, "id"));
            account.addProperty("name", s(user, "realname"));
            c.store.insert("loanAccounts", account);
        }
        if (!s(account, "userid").equals(s(user, "id"))) {
            JsonObject data = new JsonObject();
            data.addProperty("flag", 0);
            data.addProperty("mobilephone", s(account, "mobilephone"));
            return Reply.ok(data);
        }
        return loggedIn(c.store, account);
    }

    /** guide_login(andtoken, mobilephone, pwd): checks the account's password and binds the account to the passport's user. */
    static Reply guideLogin(Call c) {
        JsonObject user = c.store.find("users", "passport", c.param("andtoken"));
        if (user == null || !c.has("andtoken")) {
            return Reply.fail("TOKEN_ERROR", "通行证无效，请重新进入");
        }
        JsonObject account = c.store.find("loanAccounts", "mobilephone", c.param("mobilephone"));
        if (account == null) {
            return Reply.fail("账号不存在");
        }
        if (s(account, "pwd").length() == 0 || !s(account, "pwd").equalsIgnoreCase(c.param("pwd", ""))) {
            return Reply.fail("密码错误");
        }
        account.addProperty("userid", s(user, "id"));
        return loggedIn(c.store, account);
    }

    private static Reply loggedIn(Store store, JsonObject account) {
        account.addProperty("token", store.randomToken());
        JsonObject data = new JsonObject();
        data.addProperty("flag", 1);
        data.addProperty("token", s(account, "token"));
        data.addProperty("loanrequesturl", HOST + "/loan/request");
        data.addProperty("loanprogressurl", HOST + "/loan/progress");
        data.addProperty("loanlisturl", HOST + "/loan/list");
        // 1: the profile (identity and work information) is not complete yet
        data.addProperty("submitflag", citizenDone(account) && workDone(account) ? 0 : 1);
        String name = s(citizen(account), "citizen_name");
        data.addProperty("name", name.length() > 0 ? name : s(account, "name"));
        data.addProperty("mobilephone", s(account, "mobilephone"));
        return Reply.ok(data);
    }

    /** get_citizen_info(token): mobilephone, citizen{…}, contacts[{seq, name, relationship, contactphone}]. */
    static Reply getCitizenInfo(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobilephone", s(account, "mobilephone"));
        data.add("citizen", citizen(account));
        data.add("contacts", account.has("contacts") ? account.get("contacts") : new JsonArray());
        return Reply.ok(data);
    }

    /** submit_citizen_info(token, citizen_name, citizenno, bankcardno, banktype, bankarea, name1..3, contactphone1..3, relationship1..3[, file photo_data]). */
    static Reply submitCitizenInfo(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        String[] fields = { "citizen_name", "citizenno", "bankcardno", "banktype", "bankarea", "name1", "contactphone1",
                "relationship1", "name2", "contactphone2", "relationship2", "name3", "contactphone3", "relationship3" };
        for (String f : fields) {
            if (!c.has(f)) {
                return Reply.fail("您的信息填写不完整");
            }
        }
        JsonObject citizen = citizen(account);
        byte[] photo = c.files.get("photo_data");
        if ((photo == null || photo.length == 0) && s(citizen, "citizenphoto").length() == 0) {
            return Reply.fail("请上传手持身份证照片");
        }
        if (photo != null && photo.length > 0) {
            String path = "/loanfiles/citizen_" + s(account, "id") + "_" + System.currentTimeMillis() + ".jpg";
            c.store.putFile(path, photo);
            citizen.addProperty("citizenphoto", HOST + path);
            citizen.addProperty("citizenphoto_verified", 0);
        }
        // verified identity and bank card stay as verified
        if (i(citizen, "citizen_verified") != 1) {
            citizen.addProperty("citizen_name", c.param("citizen_name"));
            citizen.addProperty("citizenno", c.param("citizenno"));
        }
        if (i(citizen, "bankcard_verified") != 1) {
            citizen.addProperty("bankcardno", c.param("bankcardno"));
            citizen.addProperty("banktype", c.param("banktype"));
            citizen.addProperty("bankarea", c.param("bankarea"));
        }
        account.add("citizen", citizen);
        JsonArray contacts = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject contact = new JsonObject();
            contact.addProperty("seq", n);
            contact.addProperty("name", c.param("name" + n));
            contact.addProperty("relationship", c.param("relationship" + n));
            contact.addProperty("contactphone", c.param("contactphone" + n));
            contacts.add(contact);
        }
        account.add("contacts", contacts);
        return Reply.ok(new JsonObject());
    }

    /** get_work_info(token): family{…} and work{…}; CITIZEN_ERROR before the identity is submitted. */
    static Reply getWorkInfo(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        if (!citizenDone(account)) {
            return citizenError();
        }
        JsonObject data = new JsonObject();
        data.add("family", part(account, "family", "marriage", "children", "life_range", "expendmonth", "salarymonth", "salarymode"));
        data.add("work", part(account, "work", "socialrole", "name", "province", "city", "district", "address", "contactphone"));
        return Reply.ok(data);
    }

    /** submit_work_info(token, marriage 1-4, children 0-3, life_range, expendmonth, salarymonth, salarymode 1-7, socialrole, companyname, province, city, district, address, contactphone). */
    static Reply submitWorkInfo(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        if (!citizenDone(account)) {
            return citizenError();
        }
        int marriage = c.intParam("marriage", 0);
        int children = c.intParam("children", -1);
        int salaryMode = c.intParam("salarymode", 0);
        if (marriage < 1 || marriage > 4 || children < 0 || children > 3 || salaryMode < 1 || salaryMode > 7
                || c.intParam("life_range", 0) <= 0) {
            return Reply.fail("请选择家庭信息");
        }
        for (String f : new String[] { "expendmonth", "salarymonth", "socialrole", "companyname", "city", "address", "contactphone" }) {
            if (!c.has(f)) {
                return Reply.fail("您的信息填写不完整");
            }
        }
        JsonObject family = new JsonObject();
        family.addProperty("marriage", String.valueOf(marriage));
        family.addProperty("children", String.valueOf(children));
        family.addProperty("life_range", c.param("life_range").trim());
        family.addProperty("expendmonth", c.param("expendmonth"));
        family.addProperty("salarymonth", c.param("salarymonth"));
        family.addProperty("salarymode", String.valueOf(salaryMode));
        account.add("family", family);
        JsonObject work = new JsonObject();
        work.addProperty("socialrole", c.param("socialrole"));
        work.addProperty("name", c.param("companyname"));
        work.addProperty("province", c.param("province", ""));
        work.addProperty("city", c.param("city"));
        work.addProperty("district", c.param("district", ""));
        work.addProperty("address", c.param("address"));
        work.addProperty("contactphone", c.param("contactphone"));
        account.add("work", work);
        return Reply.ok(new JsonObject());
    }

    /** get_attachments(token): attachments[{id, title, is_title_fixed, fileurl, status -1/0/1, memo}]. */
    static Reply getAttachments(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : c.store.where("loanAttachments", "account", s(account, "id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(a, "id"));
            o.addProperty("title", s(a, "title"));
            o.addProperty("is_title_fixed", Store.b(a, "is_title_fixed"));
            o.addProperty("fileurl", s(a, "fileurl"));
            o.addProperty("status", i(a, "status"));
            o.addProperty("memo", s(a, "memo"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("attachments", list);
        return Reply.ok(data);
    }

    /** attachment_submit(token, id ("0" new), title, file fileurl): stores the photo; it waits for review (status 0). */
    static Reply attachmentSubmit(Call c) {
        JsonObject account = byToken(c);
        if (account == null) {
            return tokenError();
        }
        byte[] file = c.files.get("fileurl");
        if (file == null || file.length == 0) {
            return Reply.fail("请上传照片");
        }
        if (!c.has("title")) {
            return Reply.fail("请添加标题信息");
        }
        JsonObject attachment;
        if ("0".equals(c.param("id", "0"))) {
            attachment = new JsonObject();
            attachment.addProperty("account", s(account, "id"));
            attachment.addProperty("is_title_fixed", false);
            c.store.insert("loanAttachments", attachment);
        } else {
            attachment = c.store.byId("loanAttachments", c.param("id"));
            if (attachment == null || !s(attachment, "account").equals(s(account, "id"))) {
                return Reply.fail("拍录不存在");
            }
            if (i(attachment, "status") == 1) {
                return Reply.fail("审核已通过，不能修改");
            }
        }
        if (!Store.b(attachment, "is_title_fixed")) {
            attachment.addProperty("title", c.param("title"));
        }
        String path = "/loanfiles/attachment_" + s(attachment, "id") + "_" + System.currentTimeMillis() + ".jpg";
        c.store.putFile(path, file);
        attachment.addProperty("fileurl", HOST + path);
        attachment.addProperty("status", 0);
        attachment.addProperty("memo", "");
        return Reply.ok(new JsonObject());
    }

    // ---- helpers ----

    private static JsonObject byToken(Call c) {
        return c.has("token") ? c.store.find("loanAccounts", "token", c.param("token")) : null;
    }

    private static Reply tokenError() {
        return Reply.fail("TOKEN_ERROR", "登录超时,请重新登录");
    }

    private static Reply citizenError() {
        return Reply.fail("CITIZEN_ERROR", "请先完成身份信息认证");
    }

    /** The account's citizen record, with every field the app reads (empty before the first submit). */
    private static JsonObject citizen(JsonObject account) {
        JsonObject stored = account.has("citizen") && account.get("citizen").isJsonObject()
                ? account.getAsJsonObject("citizen") : new JsonObject();
        JsonObject out = new JsonObject();
        for (String f : new String[] { "citizen_name", "citizenno", "citizenphoto", "bankcardno", "banktype", "bankarea" }) {
            out.addProperty(f, s(stored, f));
        }
        for (String f : new String[] { "citizen_verified", "citizenphoto_verified", "bankcard_verified" }) {
            out.addProperty(f, i(stored, f));
        }
        return out;
    }

    private static JsonObject part(JsonObject account, String name, String... fields) {
        JsonElement stored = account.get(name);
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, stored != null && stored.isJsonObject() ? s(stored.getAsJsonObject(), f) : "");
        }
        return out;
    }

    private static boolean citizenDone(JsonObject account) {
        return s(citizen(account), "citizenno").length() > 0;
    }

    private static boolean workDone(JsonObject account) {
        return account.has("work") && s(account.getAsJsonObject("work"), "name").length() > 0;
    }
}
