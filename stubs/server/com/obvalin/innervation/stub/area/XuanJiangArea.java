/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * XuanJiangArea: career talks (宣讲会), job fairs and the job-lecture hall. Tables: careerTalks, jobFairs (citycode 10 digits), collections (kind campustalk /
 * jobfair), reminds (userId, campusId), customSchools (userId, universityId), recoHidden (userId,
 * campusTalkId: talks the user deleted from "my career talks"), shareScores (userId, day),
 * dynamics (a user's history), lectureIndustries, lectureJobs, lecturePraises (userId, jobId),
 * lectureSubs (userId) and comments of targetType 4.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;

public final class XuanJiangArea implements Registry.Area {
    /** targetType of the job-lecture comments */
    static final String LECTURE_COMMENT = "4";

    @Override
    public void register(Registry r) {
        r.isw("isw.campustalk.list2", c -> list(c, "careerTalks", "campustalks", "campustalk"));
        r.isw("isw.campustalk.detail", c -> detail(c, "careerTalks", "campustalkdetail", "campustalk"));
        r.isw("isw.user.campustalk.collect", c -> collect(c, "careerTalks", "campustalk", "已收藏该宣讲会！"));
        r.gateway("/campusTalk/correlation", XuanJiangArea::correlation);
        r.gateway("/campusTalk/setRemind", XuanJiangArea::setRemind);
        r.gateway("/campusTalk/scoreAdd", XuanJiangArea::scoreAdd);
        r.gateway("/campusTalk/recoList", XuanJiangArea::recoList);
        r.gateway("/campusTalk/recoDel", XuanJiangArea::recoDel);
        r.gateway("/campusTalk/recoClear", XuanJiangArea::recoDel);
        r.gateway("/campusTalk/pub", XuanJiangArea::publish);
        r.isw("isw.user.clientdynamic.list", XuanJiangArea::dynamics);
        r.isw("isw.joblecture.hot.job.list", XuanJiangArea::hotJobs);
        r.isw("isw.joblecture.man.job.list", XuanJiangArea::recommendedJobs);
        r.isw("isw.joblecture.type.list", XuanJiangArea::industries);
        r.isw("isw.joblecture.industry.job.list", XuanJiangArea::industryJobs);
        r.isw("isw.joblecture.hot.job.detail", XuanJiangArea::lectureDetail);
        r.isw("isw.common.comment.list", XuanJiangArea::lectureComments);
        r.isw("isw.joblecture.comment", XuanJiangArea::lectureComment);
        r.isw("isw.user.joblecture.praise", XuanJiangArea::lecturePraise);
        r.isw("isw.like.sub.joblecture", c -> subscribe(c, true));
        r.isw("isw.like.unsub.joblecture", c -> subscribe(c, false));
        r.isw("isw.like.sub.joblecture.status", XuanJiangArea::subscribeStatus);
        r.isw("isw.like.message.setreaded", XuanJiangArea::setReaded);
        // Also called by other areas' screens (fair details, favourites, job details, the
        // customised-talk pages): registered here unless an area before this one answers them.
        shared(r, true, "isw.jobfairs.list", c -> list(c, "jobFairs", "jobfairs", "jobfair"));
        shared(r, true, "isw.jobfairs.detail", c -> detail(c, "jobFairs", "jobfairdetail", "jobfair"));
        shared(r, true, "isw.user.fairs.collect", c -> collect(c, "jobFairs", "jobfair", "已收藏该招聘会！"));
        shared(r, true, "isw.user.collect.cancle", XuanJiangArea::collectCancel);
        shared(r, false, "/campusTalk/customizeList", XuanJiangArea::customizeList);
    }

    private static void shared(Registry r, boolean isw, String method, Registry.Method handler) {
        try {
            if (isw) {
                r.isw(method, handler);
            } else {
                r.gateway(method, handler);
            }
        } catch (IllegalStateException alreadyAnswered) {
            // another area registered it first
        }
    }

    // ---- career talks and job fairs ----

    /**
     * isw.campustalk.list2 / isw.jobfairs.list(keywords, citycode, university, startdate, enddate,
     * isover, beginindex, endindex): count, then the page of items by start time (isover=1: those
     * already held, latest first). A city code takes the places under it (4200000000 湖北省 takes
     * 4201000000 武汉市); the dates compare as "yyyy-MM-dd HH:mm:ss" text, enddate excluded.
     */
    static Reply list(Call c, String table, String listName, String itemName) {
        String keyword = c.param("keywords", "").trim();
        String city = c.param("citycode", "");
        String university = c.param("university", "");
        String start = c.param("startdate", "");
        String end = c.param("enddate", "");
        boolean over = "1".equals(c.param("isover"));
        String now = Store.now();
        List<JsonObject> rows = c.store.select(table, t -> (keyword.length() == 0
                || (s(t, "title") + s(t, "entName") + s(t, "universityname") + s(t, "address")).contains(keyword))
                && (city.length() == 0 || inCity(s(t, "citycode"), city))
                && (university.length() == 0 || university.equals(s(t, "universityid")))
                && (over ? s(t, "starttime").compareTo(now) < 0
                        : s(t, "starttime").compareTo(start) >= 0 && (end.length() == 0 || s(t, "starttime").compareTo(end) < 0)));
        rows.sort(Comparator.comparing((JsonObject t) -> s(t, "starttime")));
        if (over) {
            Collections.reverse(rows);
        }
        El body = El.body().put("count", rows.size());
        El list = body.add(listName);
        for (JsonObject t : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add(itemName).put("id", s(t, "id")).put("name", s(t, "title"))
                    .putAll(t, "starttime", "cityname", "universityname");
        }
        return Reply.ok(body);
    }

    /** A place code lies in the filter's area when it starts with the filter less its trailing "00" pairs. */
    static boolean inCity(String code, String filter) {
        String prefix = filter;
        while (prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return code.startsWith(prefix);
    }

    /** The name of the province-level place holding the code (from table cities), else "". */
    static String topCityName(Store store, String code) {
        if (code.length() < 2) {
            return "";
        }
        return s(store.byId("cities", code.substring(0, 2) + "00000000"), "name");
    }

    /**
     * isw.campustalk.detail / isw.jobfairs.detail(id, userid): the record with whether this user
     * collected it and set a reminder; authortype 1 names the user who published it.
     */
    static Reply detail(Call c, String table, String element, String kind) {
        JsonObject t = c.store.byId(table, c.param("id"));
        if (t == null) {
            return Reply.fail("该信息不存在或已删除");
        }
        String userId = c.param("userid", "");
        String id = s(t, "id");
        boolean reminded = userId.length() > 0 && c.store.count("reminds",
                r -> userId.equals(s(r, "userId")) && id.equals(s(r, "campusId"))) > 0;
        El body = El.body();
        body.add(element)
                .put("id", id).put("name", s(t, "title"))
                .putAll(t, "infosource", "starttime", "citycode", "cityname")
                .put("firstcityname", topCityName(c.store, s(t, "citycode")))
                .putAll(t, "address", "entname=entName", "content", "contactperson", "contactphone")
                .put("iscollect", collected(c.store, userId, kind, id) ? "1" : "0")
                .put("isremind", reminded ? "1" : "0")
                .put("authortype", s(t, "authortype").length() == 0 ? "0" : s(t, "authortype"))
                .putAll(t, "authorid", "authorname", "universityname");
        return Reply.ok(body);
    }

    static boolean collected(Store store, String userId, String kind, String targetId) {
        return userId.length() > 0 && store.count("collections", r -> userId.equals(s(r, "userId"))
                && kind.equals(s(r, "kind")) && targetId.equals(s(r, "targetId"))) > 0;
    }

    static void collect(Store store, String userId, String kind, String targetId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("kind", kind);
        row.addProperty("targetId", targetId);
        row.addProperty("createtime", Store.now());
        store.insert("collections", row);
    }

    /** isw.user.campustalk.collect / isw.user.fairs.collect(userid, targetid). */
    static Reply collect(Call c, String table, String kind, String already) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        String targetId = c.param("targetid", "");
        if (c.store.byId(table, targetId) == null) {
            return Reply.fail("该信息不存在或已删除");
        }
        if (collected(c.store, userId, kind, targetId)) {
            return Reply.fail(already);
        }
        collect(c.store, userId, kind, targetId);
        return Reply.ok();
    }

    /** isw.user.collect.cancle(type, targetid, userid): type 0 job, 2 career talk, 3 job fair, 8 article. */
    static Reply collectCancel(Call c) {
        String userId = c.param("userid", "");
        String targetId = c.param("targetid", "");
        String type = c.param("type", "");
        String kind = "0".equals(type) ? "job" : "2".equals(type) ? "campustalk" : "3".equals(type) ? "jobfair"
                : "8".equals(type) ? "article" : type;
        int n = c.store.delete("collections", r -> userId.equals(s(r, "userId")) && kind.equals(s(r, "kind"))
                && targetId.equals(s(r, "targetId")));
        return n > 0 ? Reply.ok() : Reply.fail("没有该收藏");
    }

    /** Gateway /campusTalk/correlation(campusId): the other talks still to come in the same province, by start time. */
    static Reply correlation(Call c) {
        JsonObject talk = c.store.byId("careerTalks", c.param("campusId"));
        if (talk == null) {
            return Reply.fail("该宣讲会不存在");
        }
        String code = s(talk, "citycode");
        String province = code.length() < 2 ? code : code.substring(0, 2);
        String now = Store.now();
        List<JsonObject> others = c.store.select("careerTalks", t -> !s(t, "id").equals(s(talk, "id"))
                && s(t, "citycode").startsWith(province) && s(t, "starttime").compareTo(now) >= 0);
        others.sort(Comparator.comparing((JsonObject t) -> s(t, "starttime")));
        JsonArray list = new JsonArray();
        for (JsonObject t : others) {
            JsonObject item = new JsonObject();
            item.addProperty("campusTalkId", s(t, "id"));
            item.addProperty("campusTalkName", s(t, "title"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", others.size());
        data.add("campusTalkList", list);
        return Reply.ok(data);
    }

    /**
     * Gateway /campusTalk/setRemind(userId, campusId, op): op 1 adds an SMS reminder, 0 removes it.
     * The reminder goes by SMS, so the user needs a bound phone.
     */
    static Reply setRemind(Call c) {
        String userId = c.param("userId", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String campusId = c.param("campusId", "");
        if (c.store.byId("careerTalks", campusId) == null) {
            return Reply.fail("该宣讲会不存在");
        }
        if (s(user, "phone").length() == 0) {
            return Reply.fail("请先绑定手机号");
        }
        String op = c.param("op", "");
        c.store.delete("reminds", r -> userId.equals(s(r, "userId")) && campusId.equals(s(r, "campusId")));
        if ("1".equals(op)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("campusId", campusId);
            row.addProperty("createtime", Store.now());
            c.store.insert("reminds", row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", "1".equals(op) ? "1" : "0");
        return Reply.ok(data);
    }

    /**
     * Gateway /campusTalk/scoreAdd(userId): the share gift, once a day while the CLIENT_SHARE_ENTDATE
     * ad's end time is still ahead; state 1 when given now, 0 otherwise.
     */
    static Reply scoreAdd(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        String day = Store.now().substring(0, 10);
        String endOfGift = s(c.store.find("ads", "key", "CLIENT_SHARE_ENTDATE"), "content");
        boolean given = endOfGift.compareTo(Store.now()) > 0 && c.store.count("shareScores",
                r -> userId.equals(s(r, "userId")) && day.equals(s(r, "day"))) == 0;
        if (given) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("day", day);
            c.store.insert("shareScores", row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", given ? "1" : "0");
        return Reply.ok(data);
    }

    /** The talks still to come at the schools the user chose, less those the user deleted, by start time. */
    static List<JsonObject> recommended(Store store, String userId) {
        List<String> schools = new ArrayList<String>();
        for (JsonObject r : store.where("customSchools", "userId", userId)) {
            schools.add(s(r, "universityId"));
        }
        String now = Store.now();
        List<JsonObject> talks = store.select("careerTalks", t -> schools.contains(s(t, "universityid"))
                && s(t, "starttime").compareTo(now) >= 0
                && store.count("recoHidden", h -> userId.equals(s(h, "userId")) && s(t, "id").equals(s(h, "campusTalkId"))) == 0);
        talks.sort(Comparator.comparing((JsonObject t) -> s(t, "starttime")));
        return talks;
    }

    /** Gateway /campusTalk/recoList(userId, beginIndex, endIndex): the gold member's customised talks. */
    static Reply recoList(Call c) {
        String userId = c.param("userId", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (!"2".equals(s(user, "vip"))) {
            return Reply.fail("宣讲会定制是金领会员特权");
        }
        List<JsonObject> talks = recommended(c.store, userId);
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(talks, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject item = new JsonObject();
            item.addProperty("campusTalkId", s(t, "id"));
            item.addProperty("campusTalkName", s(t, "title"));
            item.addProperty("startTime", s(t, "starttime"));
            item.addProperty("cityName", s(t, "cityname"));
            item.addProperty("universityName", s(t, "universityname"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", talks.size());
        data.add("campusTalkList", list);
        return Reply.ok(data);
    }

    /** Gateway /campusTalk/recoDel(userId, campustalkids "a,b") and /campusTalk/recoClear(userId): removes them from the user's list. */
    static Reply recoDel(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        List<String> ids = new ArrayList<String>();
        if ("/campusTalk/recoClear".equals(c.method)) {
            for (JsonObject t : recommended(c.store, userId)) {
                ids.add(s(t, "id"));
            }
        } else {
            for (String id : c.param("campustalkids", "").split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
            if (ids.isEmpty()) {
                return Reply.fail("请选择要删除的宣讲会");
            }
        }
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("campusTalkId", id);
            c.store.insert("recoHidden", row);
        }
        return Reply.ok();
    }

    /** Gateway /campusTalk/customizeList(userId): the schools the user chose, with total. */
    static Reply customizeList(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : c.store.where("customSchools", "userId", userId)) {
            JsonObject item = new JsonObject();
            item.addProperty("universityId", s(r, "universityId"));
            item.addProperty("universityName", s(c.store.byId("universities", s(r, "universityId")), "name"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("universityList", list);
        return Reply.ok(data);
    }

    /**
     * Gateway /campusTalk/pub(userId, address, cityCode, entName, sourceLink, startTime,
     * universityId) with the screenshot in file part "files": a career talk published by the user.
     */
    static Reply publish(Call c) {
        JsonObject user = c.store.user(c.param("userId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String[] required = {"address", "cityCode", "entName", "sourceLink", "startTime", "universityId"};
        for (String name : required) {
            if (!c.has(name)) {
                return Reply.fail("每项必填");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", c.store.nextId("careerTalks"));
        t.addProperty("entName", c.param("entName"));
        t.addProperty("title", c.param("entName") + "宣讲会");
        t.addProperty("universityid", c.param("universityId"));
        t.addProperty("universityname", s(c.store.byId("universities", c.param("universityId")), "name"));
        t.addProperty("citycode", c.param("cityCode"));
        t.addProperty("cityname", s(c.store.byId("cities", c.param("cityCode")), "name"));
        t.addProperty("address", c.param("address"));
        t.addProperty("starttime", c.param("startTime").trim().replaceAll("\\s+", " "));
        t.addProperty("infosource", c.param("sourceLink"));
        t.addProperty("authortype", "1");
        t.addProperty("authorid", s(user, "id"));
        t.addProperty("authorname", s(user, "showname"));
        byte[] image = c.files.get("files");
        if (image != null) {
            String path = "/img/careertalk/" + s(t, "id") + ".jpg";
            c.store.putFile(path, image);
            t.addProperty("image", path);
        }
        c.store.insert("careerTalks", t);
        JsonObject data = new JsonObject();
        data.addProperty("id", s(t, "id"));
        return Reply.ok(data);
    }

    /** isw.user.clientdynamic.list(userid, pagesize, pageindex): count, then the user's history, newest first. */
    static Reply dynamics(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> rows = c.store.where("dynamics", "userId", userId);
        Store.newestFirst(rows, "createtime");
        int size = Math.max(1, c.intParam("pagesize", 20));
        int page = Math.max(1, c.intParam("pageindex", 1));
        El body = El.body().put("count", rows.size());
        El list = body.add("dynamics");
        for (JsonObject d : Store.page(rows, (page - 1) * size + 1, page * size)) {
            list.add("dynamic").putAll(d, "id", "title", "type", "createtime", "content");
        }
        return Reply.ok(body);
    }

    // ---- job lectures ----

    static int lectureCommentCount(Store store, String jobId) {
        return store.count("comments", r -> LECTURE_COMMENT.equals(s(r, "targetType")) && jobId.equals(s(r, "targetId")));
    }

    static boolean praised(Store store, String userId, String jobId) {
        return userId.length() > 0 && store.count("lecturePraises",
                r -> userId.equals(s(r, "userId")) && jobId.equals(s(r, "jobId"))) > 0;
    }

    /** isw.joblecture.hot.job.list(userid): the hot lecture jobs with counts and whether this user praised them. */
    static Reply hotJobs(Call c) {
        String userId = c.param("userid", "");
        El body = El.body();
        El list = body.add("hotjoblectures");
        for (JsonObject j : c.store.select("lectureJobs", j -> b(j, "hot"))) {
            String id = s(j, "id");
            list.add("hotjoblecture").put("id", id).putAll(j, "name", "desc")
                    .put("commentnum", lectureCommentCount(c.store, id))
                    .put("ispraise", praised(c.store, userId, id) ? "1" : "0")
                    .put("praisenum", c.store.where("lecturePraises", "jobId", id).size());
        }
        return Reply.ok(body);
    }

    /** isw.joblecture.man.job.list: the recommended jobs under their plate's name. */
    static Reply recommendedJobs(Call c) {
        List<JsonObject> jobs = c.store.select("lectureJobs", j -> b(j, "recommended"));
        El body = El.body().put("platename", jobs.isEmpty() ? "" : s(jobs.get(0), "plate"));
        El list = body.add("manjobs");
        for (JsonObject j : jobs) {
            list.add("manjob").putAll(j, "id", "name");
        }
        return Reply.ok(body);
    }

    /** isw.joblecture.type.list: the industries of the lecture hall. */
    static Reply industries(Call c) {
        El body = El.body();
        El list = body.add("joblecturetypes");
        for (JsonObject t : c.store.table("lectureIndustries")) {
            list.add("joblecturetype").putAll(t, "id", "name");
        }
        return Reply.ok(body);
    }

    /** isw.joblecture.industry.job.list(industrycode, beginindex, endindex): count, then a page of the industry's jobs (-1: all). */
    static Reply industryJobs(Call c) {
        String code = c.param("industrycode", "-1");
        List<JsonObject> jobs = c.store.select("lectureJobs", j -> "-1".equals(code) || code.equals(s(j, "industrycode")));
        El body = El.body().put("count", jobs.size());
        El list = body.add("industryjobs");
        for (JsonObject j : Store.page(jobs, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("industryjob").putAll(j, "id", "name");
        }
        return Reply.ok(body);
    }

    /** isw.joblecture.hot.job.detail(id, userid). */
    static Reply lectureDetail(Call c) {
        JsonObject j = c.store.byId("lectureJobs", c.param("id"));
        if (j == null) {
            return Reply.fail("该职位不存在");
        }
        String id = s(j, "id");
        El body = El.body();
        body.add("joblecturedetail")
                .putAll(j, "id", "name", "desc", "responsibilities", "requirements", "supplements", "tags")
                .put("commentnum", lectureCommentCount(c.store, id))
                .put("praisenum", c.store.where("lecturePraises", "jobId", id).size())
                .put("ispraise", praised(c.store, c.param("userid", ""), id) ? "1" : "0");
        return Reply.ok(body);
    }

    /** isw.common.comment.list(targetid, targettype, beginindex, endindex): count, systime, then a page of comments, newest first. */
    static Reply lectureComments(Call c) {
        String targetId = c.param("targetid", "");
        String targetType = c.param("targettype", "");
        List<JsonObject> rows = c.store.select("comments",
                r -> targetType.equals(s(r, "targetType")) && targetId.equals(s(r, "targetId")));
        Store.newestFirst(rows, "commenttime");
        El body = El.body().put("count", rows.size()).put("systime", Store.now());
        El list = body.add("comments");
        for (JsonObject r : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("comment").put("id", s(r, "id")).put("userid", s(r, "userId"))
                    .putAll(r, "username", "headimage", "commenttime", "content", "praise");
        }
        return Reply.ok(body);
    }

    /** isw.joblecture.comment(targetid, userid, targettype, content): at most 500 characters. */
    static Reply lectureComment(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String content = c.param("content", "").trim();
        if (content.length() == 0 || content.length() > 500) {
            return Reply.fail("评论内容为1到500字");
        }
        if (c.store.byId("lectureJobs", c.param("targetid")) == null) {
            return Reply.fail("该职位不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("targetType", c.param("targettype", LECTURE_COMMENT));
        row.addProperty("praise", "0");
        row.addProperty("targetId", c.param("targetid"));
        row.addProperty("userId", s(user, "id"));
        row.addProperty("username", s(user, "showname"));
        row.addProperty("headimage", s(user, "headimage"));
        row.addProperty("content", content);
        row.addProperty("commenttime", Store.now());
        c.store.insert("comments", row);
        return Reply.ok();
    }

    /** isw.user.joblecture.praise(userid, id, type): type 1 praises, 2 takes the praise back. */
    static Reply lecturePraise(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        String jobId = c.param("id", "");
        if (c.store.byId("lectureJobs", jobId) == null) {
            return Reply.fail("该职位不存在");
        }
        boolean has = praised(c.store, userId, jobId);
        if ("1".equals(c.param("type"))) {
            if (has) {
                return Reply.fail("您已经赞过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("jobId", jobId);
            c.store.insert("lecturePraises", row);
        } else {
            if (!has) {
                return Reply.fail("您还没有赞过");
            }
            c.store.delete("lecturePraises", r -> userId.equals(s(r, "userId")) && jobId.equals(s(r, "jobId")));
        }
        return Reply.ok();
    }

    /** isw.like.sub.joblecture / isw.like.unsub.joblecture(userId): follows the lecture hall or stops. */
    static Reply subscribe(Call c, boolean on) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        boolean has = c.store.find("lectureSubs", "userId", userId) != null;
        if (on == has) {
            return Reply.fail(on ? "您已关注" : "您还没有关注");
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("createtime", Store.now());
            c.store.insert("lectureSubs", row);
        } else {
            c.store.delete("lectureSubs", r -> userId.equals(s(r, "userId")));
        }
        return Reply.ok();
    }

    /** isw.like.sub.joblecture.status(userId): int32 1 when the user follows the lecture hall. */
    static Reply subscribeStatus(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        return Reply.ok(El.body().put("int32", c.store.find("lectureSubs", "userId", userId) != null ? "1" : "0"));
    }

    /** isw.like.message.setreaded(type, userId): marks the user's unread messages of that column read. */
    static Reply setReaded(Call c) {
        String userId = c.param("userId", "");
        String type = c.param("type", "");
        for (JsonObject m : c.store.select("columnMessages",
                m -> userId.equals(s(m, "userId")) && type.equals(s(m, "type")))) {
            m.addProperty("read", true);
        }
        return Reply.ok();
    }
}
