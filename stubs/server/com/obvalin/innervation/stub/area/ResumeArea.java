/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * ResumeArea: the résumé methods: basic info and avatar, the education, school-practice,
 * work and project lists with their add/update/delete, "who viewed my résumé" and its unread count,
 * campus-talk reminders, the profile background, job intentions and growth notes.
 * Tables: educations, practices, exercitations, projects (userId + the fields the app sends),
 * resumeVisits (userId, entId, createTime, read), reminds (userId, campusId), targets, notes;
 * universities, majors and cities give the names of the codes the app sends.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.List;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;

public final class ResumeArea implements Registry.Area {

    /** edubackground codes of the app's degree picker */
    private static final String[][] DEGREES = {{"6", "大专"}, {"7", "本科"}, {"8", "硕士"}, {"9", "博士"}};

    @Override
    public void register(Registry r) {
        r.isw("isw.user.update", ResumeArea::userUpdate);
        r.isw("isw.user.uploadavatar", ResumeArea::uploadAvatar);
        r.isw("isw.user.edu.list", c -> list(c, "educations", "educations", "education"));
        r.isw("isw.user.edu.add", c -> eduSave(c, false));
        r.isw("isw.user.edu.update", c -> eduSave(c, true));
        r.isw("isw.user.edu.delete", c -> delete(c, "educations"));
        r.isw("isw.user.school.practice.list", c -> list(c, "practices", "schoolpractices", "schoolpractice"));
        r.isw("isw.user.school.practice.add", c -> practiceSave(c, false));
        r.isw("isw.user.school.practice.update", c -> practiceSave(c, true));
        r.isw("isw.user.school.practice.delete", c -> delete(c, "practices"));
        r.isw("isw.user.exercitation.list", c -> list(c, "exercitations", "exercitations", "exercitation"));
        r.isw("isw.user.exercitation.add", c -> save(c, "exercitations", false,
                "entname", "jobname", "begintime", "endtime", "industrycode", "jobdesc", "author"));
        r.isw("isw.user.exercitation.update", c -> save(c, "exercitations", true,
                "entname", "jobname", "begintime", "endtime", "industrycode", "jobdesc", "author"));
        r.isw("isw.user.exercitation.delete", c -> delete(c, "exercitations"));
        r.isw("isw.user.project.list", c -> list(c, "projects", "projects", "project"));
        r.isw("isw.user.project.add", c -> save(c, "projects", false,
                "projectname", "projectduty", "begintime", "endtime", "projectdesc", "author"));
        r.isw("isw.user.project.update", c -> save(c, "projects", true,
                "projectname", "projectduty", "begintime", "endtime", "projectdesc", "author"));
        r.isw("isw.user.project.delete", c -> delete(c, "projects"));
        r.isw("isw.user.target.list", ResumeArea::targetList);
        r.isw("isw.user.target.add", ResumeArea::targetAdd);
        r.isw("isw.user.note.add", ResumeArea::noteAdd);
        r.gateway("/resume/unreadCount", ResumeArea::unreadCount);
        r.gateway("/who /watchResume", ResumeArea::watchResume);
        r.gateway("/resume/delete", ResumeArea::visitDelete);
        r.gateway("/campusTalk/remindList", ResumeArea::remindList);
        r.gateway("/travel/setSkin", ResumeArea::setSkin);
    }

    // ---- basic info ----

    /** isw.user.update(userid, realname, sex, birthday, [phone], [mail], [jobtarget], [workmodecode], [citycode]). */
    static Reply userUpdate(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        user.addProperty("realname", c.param("realname", ""));
        user.addProperty("sex", c.param("sex", ""));
        user.addProperty("birthday", c.param("birthday", ""));
        // phone is the contact phone shown in the résumé, not the account's bound phone
        String[][] optional = {{"phone", "linkphone"}, {"mail", "email"}, {"jobtarget", "jobtarget"},
                {"workmodecode", "workmodecode"}, {"citycode", "citycode"}};
        for (String[] p : optional) {
            if (c.param(p[0]) != null) {
                user.addProperty(p[1], c.param(p[0]));
            }
        }
        if (c.has("citycode")) {
            JsonObject city = c.store.byId("cities", c.param("citycode"));
            if (city != null) {
                user.addProperty("cityname", s(city, "name"));
            }
        }
        touchResume(c.store, s(user, "id"));
        return Reply.ok(El.body());
    }

    /** isw.user.uploadavatar(userid) with the image in part "img": the user's new head image. */
    static Reply uploadAvatar(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        byte[] img = c.files.get("img");
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (img == null || img.length == 0) {
            return Reply.fail("请选择头像");
        }
        String path = "/img/head/" + s(user, "id") + "_" + System.currentTimeMillis() + ".jpg";
        c.store.putFile(path, img);
        user.addProperty("headimage", "http://203.0.113.10" + path);
        return Reply.ok(El.body());
    }

    // ---- the résumé's lists ----

    /** The user's records of a table, newest first, as <listName><itemName>…</itemName></listName>. */
    static Reply list(Call c, String table, String listName, String itemName) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        El body = El.body();
        El items = body.add(listName);
        List<JsonObject> rows = c.store.where(table, "userId", userId);
        rows.sort((a, b) -> Long.compare(num(s(b, "id")), num(s(a, "id"))));
        for (JsonObject row : rows) {
            El item = items.add(itemName);
            switch (table) {
                case "educations":
                    item.putAll(row, "id", "universityid").put("universityname", name(c.store, "universities", s(row, "universityid")))
                            .putAll(row, "majorcode").put("majorname", name(c.store, "majors", s(row, "majorcode")))
                            .putAll(row, "edubackground").put("edubackgroundname", degree(s(row, "edubackground")))
                            .putAll(row, "isdefault", "begintime", "endtime", "author");
                    break;
                case "practices":
                    item.putAll(row, "id", "etype", "name", "position", "begintime", "endtime", "content", "path",
                            "thumbnailpath", "author");
                    break;
                case "exercitations":
                    item.putAll(row, "id", "entname", "jobname", "industrycode", "begintime", "endtime", "jobdesc", "author");
                    break;
                default:
                    item.putAll(row, "id", "projectname", "projectduty", "projectdesc", "begintime", "endtime", "author");
                    break;
            }
        }
        return Reply.ok(body);
    }

    /**
     * Adds a record of the user with the given fields, or (update) changes the user's record named
     * by "id" (or idParam); answers the record's id as <int64>.
     */
    static Reply save(Call c, String table, boolean update, String... fields) {
        return saveBy(c, table, update, "id", fields);
    }

    private static Reply saveBy(Call c, String table, boolean update, String idParam, String... fields) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject row;
        if (update) {
            row = c.store.byId(table, c.param(idParam));
            if (row == null || !userId.equals(s(row, "userId"))) {
                return Reply.fail("记录不存在");
            }
        } else {
            row = new JsonObject();
            row.addProperty("userId", userId);
        }
        for (String field : fields) {
            if (c.param(field) != null || !update) {
                row.addProperty(field, c.param(field, ""));
            }
        }
        if (!update) {
            c.store.insert(table, row);
        }
        touchResume(c.store, userId);
        return Reply.ok(El.body().put("int64", s(row, "id")));
    }

    /** isw.user.edu.add / .update(userid, universityid, majorid, edubackground, begintime, endtime, author, isdefault, [eduid]). */
    static Reply eduSave(Call c, boolean update) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (c.store.byId("universities", c.param("universityid")) == null) {
            return Reply.fail("请选择学校");
        }
        Reply reply = saveBy(c, "educations", update, "eduid",
                "universityid", "begintime", "endtime", "author", "isdefault", "edubackground");
        if (!reply.ok) {
            return reply;
        }
        JsonObject row = c.store.byId("educations", update ? c.param("eduid") : lastId(c.store, "educations"));
        row.addProperty("majorcode", c.param("majorid", ""));
        if ("1".equals(s(row, "isdefault"))) {
            // the default education is the one the profile shows
            for (JsonObject other : c.store.where("educations", "userId", userId)) {
                if (other != row) {
                    other.addProperty("isdefault", "0");
                }
            }
            user.addProperty("universityid", s(row, "universityid"));
            user.addProperty("universityname", name(c.store, "universities", s(row, "universityid")));
            user.addProperty("majorcode", s(row, "majorcode"));
            user.addProperty("majorname", name(c.store, "majors", s(row, "majorcode")));
            user.addProperty("edubackground", s(row, "edubackground"));
            user.addProperty("edubackgroundname", degree(s(row, "edubackground")));
            user.addProperty("begintime", s(row, "begintime"));
            user.addProperty("endtime", s(row, "endtime"));
        }
        return reply;
    }

    /**
     * isw.user.school.practice.add / .update(userid, etype, name, position, begintime, endtime,
     * content, author, [id]) with an optional picture in part "file".
     */
    static Reply practiceSave(Call c, boolean update) {
        String etype = c.param("etype", "");
        if (!etype.matches("[1-5]")) {
            return Reply.fail("类型错误");
        }
        Reply reply = save(c, "practices", update, "etype", "name", "position", "begintime", "endtime", "content", "author");
        if (!reply.ok) {
            return reply;
        }
        JsonObject row = c.store.byId("practices", update ? c.param("id") : lastId(c.store, "practices"));
        if (!row.has("path")) {
            row.addProperty("path", "");
            row.addProperty("thumbnailpath", "");
        }
        byte[] file = c.files.get("file");
        if (file != null && file.length > 0) {
            String path = "/img/practice/" + s(row, "id") + "_" + System.currentTimeMillis() + ".jpg";
            c.store.putFile(path, file);
            row.addProperty("path", "http://203.0.113.10" + path);
            row.addProperty("thumbnailpath", "http://203.0.113.10" + path);
        }
        return reply;
    }

    /** isw.user.*.delete(userid, id): removes the user's record. */
    static Reply delete(Call c, String table) {
        String userId = c.param("userid", "");
        String id = c.param("id", "");
        int removed = c.store.delete(table, r -> id.equals(s(r, "id")) && userId.equals(s(r, "userId")));
        if (removed == 0) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok(El.body());
    }

    // ---- job intentions and notes ----

    /** isw.user.target.list(userid): <targets><target>targetcode, targetname, type, typename</target></targets>. */
    static Reply targetList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        El body = El.body();
        El targets = body.add("targets");
        for (JsonObject t : c.store.where("targets", "userId", userId)) {
            targets.add("target").putAll(t, "targetcode", "targetname", "typename", "type");
        }
        return Reply.ok(body);
    }

    /** isw.user.target.add(userid, type, [targetcode]): type 2 is a job, named by its targetcode. */
    static Reply targetAdd(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        String type = c.param("type", "");
        String code = c.param("targetcode", "");
        if (code.length() == 0) {
            return Reply.fail("请选择意向职位");
        }
        for (JsonObject t : c.store.where("targets", "userId", userId)) {
            if (type.equals(s(t, "type")) && code.equals(s(t, "targetcode"))) {
                return Reply.fail("该职位已是您的意向职位");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("type", type);
        t.addProperty("typename", "2".equals(type) ? "职位" : "职能");
        t.addProperty("targetcode", code);
        t.addProperty("targetname", code);
        c.store.insert("targets", t);
        return Reply.ok(El.body());
    }

    /** isw.user.note.add(userid, subject, content, time). */
    static Reply noteAdd(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        if (!c.has("subject") || !c.has("content")) {
            return Reply.fail("请填写主题和内容");
        }
        JsonObject note = new JsonObject();
        note.addProperty("userId", userId);
        note.addProperty("subject", c.param("subject"));
        note.addProperty("content", c.param("content"));
        note.addProperty("time", c.param("time", ""));
        note.addProperty("createtime", Store.now());
        c.store.insert("notes", note);
        return Reply.ok(El.body());
    }

    // ---- gateway: who viewed my résumé, reminders, background ----

    /** /resume/unreadCount(userId): data.unreadCount, the visits the user has not seen. */
    static Reply unreadCount(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("unreadCount", c.store.count("resumeVisits", v -> userId.equals(s(v, "userId")) && !b(v, "read")));
        return Reply.ok(data);
    }

    /** "/who /watchResume"(userId): every company that viewed the résumé, newest first; they count as seen. */
    static Reply watchResume(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> visits = c.store.where("resumeVisits", "userId", userId);
        Store.newestFirst(visits, "createTime");
        JsonArray list = new JsonArray();
        for (JsonObject v : visits) {
            JsonObject ent = c.store.byId("companies", s(v, "entId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", s(v, "id"));
            item.addProperty("entId", s(v, "entId"));
            item.addProperty("entName", s(ent, "name"));
            item.addProperty("entheadImages", s(ent, "image"));
            item.addProperty("createTime", s(v, "createTime"));
            list.add(item);
            v.addProperty("read", true);
        }
        JsonObject data = new JsonObject();
        data.add("resumeVisiteds", list);
        return Reply.ok(data);
    }

    /** /resume/delete(id): removes one visit record. */
    static Reply visitDelete(Call c) {
        if (!c.store.deleteById("resumeVisits", c.param("id"))) {
            return Reply.fail("记录不存在");
        }
        return Reply.ok();
    }

    /**
     * /campusTalk/remindList(userId, beginIndex, endIndex): data.total and data.campusTalkList,
     * the career talks the user set a reminder for, by start time.
     */
    static Reply remindList(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> talks = new java.util.ArrayList<JsonObject>();
        for (JsonObject remind : c.store.where("reminds", "userId", userId)) {
            JsonObject talk = c.store.byId("careerTalks", s(remind, "campusId"));
            if (talk != null) {
                talks.add(talk);
            }
        }
        talks.sort((a, b) -> s(a, "starttime").compareTo(s(b, "starttime")));
        JsonArray list = new JsonArray();
        for (JsonObject talk : Store.page(talks, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject item = new JsonObject();
            item.addProperty("campusTalkId", s(talk, "id"));
            item.addProperty("campusTalkName", s(talk, "title"));
            item.addProperty("startTime", s(talk, "starttime"));
            item.addProperty("cityName", s(talk, "cityname"));
            item.addProperty("universityName", s(talk, "universityname"));
            item.addProperty("state", "1");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", talks.size());
        data.add("campusTalkList", list);
        return Reply.ok(data);
    }

    /** /travel/setSkin(userId, type, mark): type 1 sets the profile background, any other the skin. */
    static Reply setSkin(Call c) {
        JsonObject user = c.store.user(c.param("userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (!c.has("mark")) {
            return Reply.fail("请选择背景");
        }
        user.addProperty("1".equals(c.param("type")) ? "background" : "skin", c.param("mark"));
        return Reply.ok();
    }

    // ---- helpers ----

    /** A user who fills in any part of the résumé has one. */
    private static void touchResume(Store store, String userId) {
        JsonObject resume = store.find("resumes", "userId", userId);
        if (resume == null) {
            resume = new JsonObject();
            resume.addProperty("userId", userId);
            store.insert("resumes", resume);
        }
        resume.addProperty("updatetime", Store.now());
    }

    private static String name(Store store, String table, String id) {
        return s(store.byId(table, id), "name");
    }

    private static String degree(String code) {
        for (String[] d : DEGREES) {
            if (d[0].equals(code)) {
                return d[1];
            }
        }
        return "";
    }

    private static String lastId(Store store, String table) {
        List<JsonObject> rows = store.table(table);
        return s(rows.get(rows.size() - 1), "id");
    }

    private static long num(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
