/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * WorkArea: what the campus-talk and job-fair lists, the job-fair details, tutoring, delivery
 * records, favourites, alumni statistics and enterprise screens call.
 *
 * Tables: careerTalks and jobFairs (their lists, fair details and collects are XuanJiangArea's), tutorJobs (usefulnum counts the "有用" marks), applications
 * (a user's deliveries), applyCalls (phone applies logged after a call), collections (kind "job"
 * for jobs and tutor jobs, "campustalk", "jobfair", and the content kinds "article", "news",
 * "workplaceArticle"), tickets (isw.ticks.get), alumni (where graduates went: kind "work",
 * "graduate" or "abroad"), skills (by target job name), famousIndustries (industries: the
 * companies' industry names they group), follows (enterprises followed), columnMessages (type "4":
 * an enterprise's columns, subType 1 企业风采 / 2 企业攻略 / 3 企业图集), sourceConfigs.
 *
 * Methods another area's screens also call (the collect/cancel, apply-log, ticket and company
 * methods) are registered through shared(): where an area whose name sorts before this one
 * registered the same method, that one stands; isw.user.collect.cancle here takes every collect type
 * of the favourites list.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class WorkArea implements Registry.Area {
    /** Column names of an enterprise's messages (columnMessages type "4"), by subType. */
    static final String[] ENT_COLUMNS = {"", "企业风采", "企业攻略", "企业图集"};

    @Override
    public void register(Registry r) {
        shared(r, "isw.source.config.get", WorkArea::sourceConfig);
        r.isw("isw.regionfairs.list", WorkArea::regionFairs);
        shared(r, "isw.user.job.collect", WorkArea::jobCollect);
        shared(r, "isw.user.collect.cancle", WorkArea::collectCancel);
        r.isw("isw.user.collect.list", WorkArea::collectList);
        shared(r, "isw.ticks.get", WorkArea::ticks);
        r.isw("isw.tutorrequirement.detail", WorkArea::tutorDetail);
        shared(r, "isw.user.apply.log", WorkArea::applyLog);
        shared(r, "isw.user.job.useful.set", WorkArea::usefulSet);
        shared(r, "isw.user.job.apply.list", WorkArea::applyList);
        shared(r, "isw.user.apply.delete", WorkArea::applyDelete);
        r.isw("isw.ejob.stat", WorkArea::jobStat);
        r.isw("isw.eindustry.stat", c -> percentStat(c, "work", "industrycode", "industryname", "industrycode", "industryname"));
        r.isw("isw.enttype.stat", c -> percentStat(c, "work", "enttype", "enttypename", "enttype", "enttypename"));
        r.isw("isw.graduate.stat", c -> percentStat(c, "graduate", "majorcode", "majorname", "gradmajorcode", "gradmajorname"));
        r.isw("isw.abroad.stat", c -> percentStat(c, "abroad", "regioncode", "regionname", "regioncode", "regionname"));
        shared(r, "isw.target.skill.list", WorkArea::skillList);
        shared(r, "isw.ent.detail", WorkArea::entDetail);
        r.gateway("/ent/famousIndustryList", WorkArea::famousIndustries);
        r.gateway("/ent/famousList", WorkArea::famousList);
        shared(r, "/like/subEnt", c -> follow(c, true));
        shared(r, "/like/unsubEnt", c -> follow(c, false));
        shared(r, "/ent/mySubList", WorkArea::mySubList);
        shared(r, "/like/entMsgCnt", WorkArea::entMsgCount);
    }

    /** Registers a method that another area may have registered first (isw names start "isw.", gateway ones "/"). */
    private static void shared(Registry r, String name, Registry.Method handler) {
        try {
            if (name.startsWith("/")) {
                r.gateway(name, handler);
            } else {
                r.isw(name, handler);
            }
        } catch (IllegalStateException registeredBefore) {
            // the other area's handler stands
        }
    }

    // ---- campus talks and job fairs (the lists, fair details and fair collects: XuanJiangArea) ----

    /** isw.source.config.get(type): the text shown as the lists' info source (type 4 talks, 5 fairs). */
    static Reply sourceConfig(Call c) {
        JsonObject config = c.store.find("sourceConfigs", "type", c.param("type"));
        if (config == null) {
            return Reply.fail("没有该配置");
        }
        return Reply.ok(El.body().put("string", s(config, "text")));
    }

    /**
     * isw.regionfairs.list(citycode, id, beginindex, endindex): the other coming fairs of the city.
     * With none, code 1 with a message and no list: the app shows the message in the list's place.
     */
    static Reply regionFairs(Call c) {
        String cityCode = c.param("citycode", "");
        String id = c.param("id", "");
        String now = Store.now();
        List<JsonObject> rows = c.store.select("jobFairs", f -> cityCode.equals(s(f, "citycode"))
                && !id.equals(s(f, "id")) && s(f, "starttime").compareTo(now) >= 0);
        rows.sort(Comparator.comparing((JsonObject f) -> s(f, "starttime")));
        if (rows.isEmpty()) {
            return Reply.fail("1", "暂无该城市近期的其他招聘会");
        }
        El body = El.body();
        body.put("count", rows.size());
        El list = body.add("jobfairs");
        for (JsonObject f : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("jobfair").putAll(f, "id", "name=title", "starttime", "cityname", "universityname");
        }
        return Reply.ok(body);
    }

    // ---- collections ----

    static boolean collected(Call c, String userId, String kind, String targetId) {
        return userId != null && userId.length() > 0 && !c.store.select("collections", k -> userId.equals(s(k, "userId"))
                && kind.equals(s(k, "kind")) && targetId.equals(s(k, "targetId"))).isEmpty();
    }

    /** isw.user.job.collect(userid, jobid): collects the job or tutor job (kind "job"). */
    static Reply jobCollect(Call c) {
        String userId = c.param("userid", "");
        String targetId = c.param("jobid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (c.store.byId("jobs", targetId) == null && c.store.byId("tutorJobs", targetId) == null) {
            return Reply.fail("该职位不存在");
        }
        if (collected(c, userId, "job", targetId)) {
            return Reply.fail("已经收藏该职位！");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("kind", "job");
        row.addProperty("targetId", targetId);
        row.addProperty("createtime", Store.now());
        c.store.insert("collections", row);
        return Reply.ok(El.body());
    }

    /** The collection kind of the app's collect type (0 job, 1 news, 2 talk, 3 fair, 4 tutor job, 5/6 workplace article, 8 enterprise article). */
    static String kindOf(String type) {
        switch (type) {
            case "0":
            case "4":
                return "job";
            case "1":
                return "news";
            case "2":
                return "campustalk";
            case "3":
                return "jobfair";
            case "5":
            case "6":
                return "workplaceArticle";
            case "8":
                return "article";
            default:
                return "";
        }
    }

    /** isw.user.collect.cancle(type, targetid, userid): removes the user's collection of the target. */
    static Reply collectCancel(Call c) {
        String userId = c.param("userid", "");
        String kind = kindOf(c.param("type", ""));
        String targetId = c.param("targetid", "");
        int n = c.store.delete("collections", k -> userId.equals(s(k, "userId")) && kind.equals(s(k, "kind"))
                && targetId.equals(s(k, "targetId")));
        return n > 0 ? Reply.ok(El.body()) : Reply.fail("没有该收藏");
    }

    /**
     * isw.user.collect.list(userid, beginindex, endindex, type, daterange): the user's collections
     * newest first. type 91/92/93 keeps jobs of work mode 1/2/3, another type keeps that collect
     * type; daterange is a publish-time code (1 today … 7 three months).
     */
    static Reply collectList(Call c) {
        String userId = c.param("userid", "");
        String filter = c.param("type", "");
        String since = since(c.param("daterange", ""));
        List<JsonObject> rows = c.store.where("collections", "userId", userId);
        Store.newestFirst(rows, "createtime");
        List<JsonObject> kept = new ArrayList<JsonObject>();
        List<String> types = new ArrayList<String>();
        for (JsonObject k : rows) {
            String type = collectType(c, k);
            JsonObject job = "0".equals(type) ? c.store.byId("jobs", s(k, "targetId")) : null;
            boolean keep = filter.length() == 0 || (filter.length() == 2 && filter.startsWith("9")
                    ? job != null && i(job, "workmodecode") == filter.charAt(1) - '0'
                    : filter.equals(type));
            if (type != null && keep && s(k, "createtime").compareTo(since) >= 0) {
                kept.add(k);
                types.add(type);
            }
        }
        El body = El.body();
        body.put("count", kept.size());
        El list = body.add("collects");
        List<Integer> positions = new ArrayList<Integer>();
        for (int n = 0; n < kept.size(); n++) {
            positions.add(n);
        }
        for (int n : Store.page(positions, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            addCollect(c, list.add("collect"), kept.get(n), types.get(n));
        }
        return Reply.ok(body);
    }

    /** The app's collect type of the collection, or null when its target is gone. */
    private static String collectType(Call c, JsonObject k) {
        String kind = s(k, "kind");
        String targetId = s(k, "targetId");
        switch (kind) {
            case "job":
                return c.store.byId("jobs", targetId) != null ? "0" : c.store.byId("tutorJobs", targetId) != null ? "4" : null;
            case "campustalk":
                return c.store.byId("careerTalks", targetId) != null ? "2" : null;
            case "jobfair":
                return c.store.byId("jobFairs", targetId) != null ? "3" : null;
            case "article":
                return c.store.byId("articles", targetId) != null ? "8" : null;
            case "news":
            case "workplaceArticle":
                JsonObject news = c.store.byId("news", targetId);
                return news == null ? null : "12".equals(s(news, "type")) ? "6" : "13".equals(s(news, "type")) ? "5" : "1";
            default:
                return null;
        }
    }

    /** Fills a <collect>: its id, type and time, then the section of its target that CollectParser reads. */
    private static void addCollect(Call c, El item, JsonObject k, String type) {
        String targetId = s(k, "targetId");
        item.put("id", s(k, "id")).put("type", type).put("collecttime", s(k, "createtime"));
        switch (type) {
            case "0":
                JsonObject job = c.store.byId("jobs", targetId);
                JsonObject ent = c.store.byId("companies", s(job, "entId"));
                item.add("jobdetail").putAll(job, "id", "name").put("companyname", s(ent, "name"))
                        .putAll(job, "createtime=publishtime", "workmodecode").put("isvalid", "0")
                        .putAll(job, "istutor").put("addressname", s(job, "cityname") + s(job, "regionname"));
                break;
            case "4":
                item.add("tutorjobinfo").putAll(c.store.byId("tutorJobs", targetId), "jobid=id", "tutorid=id",
                        "name=title", "subjectname", "createtime=updatetime").put("isvalid", "0");
                break;
            case "2":
            case "3":
                item.add("2".equals(type) ? "campustalk" : "jobfairs").putAll(
                        c.store.byId("2".equals(type) ? "careerTalks" : "jobFairs", targetId), "id", "name=title", "starttime");
                break;
            case "8":
                item.add("entarticleinfo").putAll(c.store.byId("articles", targetId), "id", "entid=entId", "title",
                        "content", "createtime");
                break;
            default:
                item.add("newinfo").putAll(c.store.byId("news", targetId), "id", "title", "publishdate");
        }
    }

    /** The earliest time a daterange code lets through ("" for none). */
    static String since(String code) {
        int days;
        switch (code) {
            case "1": days = 1; break;
            case "2": days = 3; break;
            case "3": days = 7; break;
            case "4": days = 14; break;
            case "5": days = 30; break;
            case "7": days = 90; break;
            default: return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    // ---- tutoring ----

    /** isw.ticks.get(userid, imei): a new login ticket for the web pages, kept in tickets. */
    static Reply ticks(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("ticks", c.store.randomToken());
        row.addProperty("imei", c.param("imei", ""));
        row.addProperty("createtime", Store.now());
        c.store.insert("tickets", row);
        return Reply.ok(El.body().put("ticks", s(row, "ticks")));
    }

    /** isw.tutorrequirement.detail(jobid, userid): the tutor job, with iscollect for the user. */
    static Reply tutorDetail(Call c) {
        JsonObject job = c.store.byId("tutorJobs", c.param("jobid"));
        if (job == null) {
            return Reply.fail("该职位不存在");
        }
        El body = El.body();
        El d = body.add("studentrequirementdetail");
        d.putAll(job, "id", "title", "objectname", "salary", "subjectname", "addressname", "addressdetail",
                "experiencename", "updatetime", "endtime", "contactname", "contactphone", "introduction");
        d.put("iscollect", collected(c, c.param("userid"), "job", s(job, "id")) ? "1" : "0");
        d.put("usefulnum", i(job, "usefulnum"));
        return Reply.ok(body);
    }

    /** isw.user.apply.log(userid, jobid): logs a phone apply. */
    static Reply applyLog(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("jobId", c.param("jobid", ""));
        row.addProperty("createtime", Store.now());
        c.store.insert("applyCalls", row);
        return Reply.ok(El.body());
    }

    /** isw.user.job.useful.set(jobid): one more "有用" mark on the tutor job. */
    static Reply usefulSet(Call c) {
        JsonObject job = c.store.byId("tutorJobs", c.param("jobid"));
        if (job == null) {
            return Reply.fail("该职位不存在");
        }
        job.addProperty("usefulnum", i(job, "usefulnum") + 1);
        return Reply.ok(El.body());
    }

    // ---- deliveries ----

    /**
     * isw.user.job.apply.list(userid, beginindex, endindex, type, daterange): the user's
     * applications newest first; type 1/2/3 keeps jobs of that work mode (0 all).
     */
    static Reply applyList(Call c) {
        String userId = c.param("userid", "");
        int mode = c.intParam("type", 0);
        String since = since(c.param("daterange", ""));
        List<JsonObject> rows = c.store.select("applications", a -> userId.equals(s(a, "userId"))
                && s(a, "applytime").compareTo(since) >= 0);
        rows.removeIf(a -> mode != 0 && i(c.store.byId("jobs", s(a, "jobId")), "workmodecode") != mode);
        Store.newestFirst(rows, "applytime");
        El body = El.body();
        body.put("count", rows.size());
        El list = body.add("applys");
        for (JsonObject a : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            JsonObject job = c.store.byId("jobs", s(a, "jobId"));
            El apply = list.add("apply");
            apply.put("applyid", s(a, "id")).put("type", job == null ? "9" : "0").put("applytime", s(a, "applytime"));
            El detail = apply.add("jobdetail");
            detail.put("id", s(a, "jobId")).put("applystate", s(a, "state"));
            if (job != null) {
                JsonObject ent = c.store.byId("companies", s(job, "entId"));
                detail.putAll(job, "name").put("companyname", s(ent, "name"))
                        .putAll(job, "createtime=publishtime", "workmodecode").put("isvalid", "0")
                        .putAll(job, "istutor").put("addressname", s(job, "cityname") + s(job, "regionname"));
            }
        }
        return Reply.ok(body);
    }

    /** isw.user.apply.delete(applyid, userid): removes the user's application. */
    static Reply applyDelete(Call c) {
        String userId = c.param("userid", "");
        String id = c.param("applyid", "");
        int n = c.store.delete("applications", a -> id.equals(s(a, "id")) && userId.equals(s(a, "userId")));
        return n > 0 ? Reply.ok(El.body()) : Reply.fail("没有该投递记录");
    }

    // ---- alumni statistics ----

    /** The alumni of the major and education level of kind. */
    static List<JsonObject> alumni(Call c, String kind) {
        String major = c.param("majorcode", "");
        String edu = c.param("educode", "");
        return c.store.select("alumni", a -> kind.equals(s(a, "kind")) && major.equals(s(a, "majorcode"))
                && (edu.length() == 0 || edu.equals(s(a, "edubackground"))));
    }

    /** isw.ejob.stat(majorcode, educode, universitylevel): the jobs the alumni took, most taken first. */
    static Reply jobStat(Call c) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonObject a : alumni(c, "work")) {
            counts.merge(s(a, "jobname"), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
        ranked.sort((x, y) -> y.getValue() - x.getValue());
        El body = El.body();
        El stats = body.add("stats");
        int sort = 1;
        for (Map.Entry<String, Integer> e : ranked) {
            stats.add("stat").put("jobname", e.getKey()).put("sort", sort++);
        }
        return Reply.ok(body);
    }

    /**
     * The share (whole percent) of the alumni of kind per value of codeKey, as stat{codeElement,
     * nameElement, percent}, largest first.
     */
    static Reply percentStat(Call c, String kind, String codeElement, String nameElement, String codeKey, String nameKey) {
        List<JsonObject> rows = alumni(c, kind);
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        Map<String, String> names = new LinkedHashMap<String, String>();
        for (JsonObject a : rows) {
            counts.merge(s(a, codeKey), 1, Integer::sum);
            names.put(s(a, codeKey), s(a, nameKey));
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
        ranked.sort((x, y) -> y.getValue() - x.getValue());
        El body = El.body();
        El stats = body.add("stats");
        for (Map.Entry<String, Integer> e : ranked) {
            stats.add("stat").put(codeElement, e.getKey()).put(nameElement, names.get(e.getKey()))
                    .put("percent", e.getValue() * 100 / rows.size());
        }
        return Reply.ok(body);
    }

    /** isw.target.skill.list(type, targetcode): the skills wanted for the target job. */
    static Reply skillList(Call c) {
        String target = c.param("targetcode", "");
        El body = El.body();
        El skills = body.add("skills");
        for (JsonObject k : c.store.where("skills", "target", target)) {
            skills.add("skill").putAll(k, "id", "skilltypename", "skillname", "remark");
        }
        return Reply.ok(body);
    }

    // ---- enterprises ----

    /** isw.ent.detail(entid, userid): the company, with issub when the user follows it. */
    static Reply entDetail(Call c) {
        JsonObject ent = c.store.byId("companies", c.param("entid"));
        if (ent == null) {
            return Reply.fail("该企业不存在");
        }
        El body = El.body();
        El d = body.add("entdetail");
        d.putAll(ent, "id", "name", "enttype", "entindustry=industry", "entscale", "locationdetail", "descrption=description",
                "descriptionurl=image");
        d.put("issub", follows(c, c.param("userid"), s(ent, "id")) ? "1" : "0");
        return Reply.ok(body);
    }

    static boolean follows(Call c, String userId, String entId) {
        return userId != null && !c.store.select("follows", f -> userId.equals(s(f, "userId"))
                && entId.equals(s(f, "entId"))).isEmpty();
    }

    /** Gateway /ent/famousIndustryList: the industries of the famous-enterprise tabs. */
    static Reply famousIndustries(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject ind : c.store.select("famousIndustries", null)) {
            JsonObject o = new JsonObject();
            o.addProperty("industryCode", s(ind, "industryCode"));
            o.addProperty("alias", s(ind, "alias"));
            o.addProperty("industryName", s(ind, "industryName"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("industries", list);
        return Reply.ok(data);
    }

    /** Gateway /ent/famousList(userId, type, beginIndex, endIndex): the companies of the industry (type 0: all), hasSub for the user. */
    static Reply famousList(Call c) {
        String userId = c.param("userId", "");
        JsonObject ind = c.store.find("famousIndustries", "industryCode", c.param("type", ""));
        if (ind == null) {
            return Reply.fail("没有该行业");
        }
        String groups = "," + s(ind, "industries") + ",";
        Predicate<JsonObject> inIndustry = e -> "0".equals(s(ind, "industryCode")) || groups.contains("," + s(e, "industry") + ",");
        List<JsonObject> ents = c.store.select("companies", inIndustry);
        JsonArray list = new JsonArray();
        for (JsonObject e : Store.page(ents, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("entId", s(e, "id"));
            o.addProperty("entName", s(e, "name"));
            o.addProperty("entHeadImage", s(e, "image"));
            o.addProperty("descText", s(e, "description"));
            o.addProperty("hasSub", follows(c, userId, s(e, "id")) ? "1" : "0");
            o.addProperty("num", String.valueOf(c.store.where("follows", "entId", s(e, "id")).size()));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("famousEnts", list);
        data.addProperty("total", ents.size());
        return Reply.ok(data);
    }

    /** Gateway /like/subEnt, /like/unsubEnt(userId, entId): follows or unfollows the company. */
    static Reply follow(Call c, boolean on) {
        String userId = c.param("userId", "");
        String entId = c.param("entId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (c.store.byId("companies", entId) == null) {
            return Reply.fail("该企业不存在");
        }
        if (on == follows(c, userId, entId)) {
            return Reply.fail(on ? "已经关注过了" : "没有关注该企业");
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("entId", entId);
            row.addProperty("createtime", Store.now());
            c.store.insert("follows", row);
        } else {
            c.store.delete("follows", f -> userId.equals(s(f, "userId")) && entId.equals(s(f, "entId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", 1);
        return Reply.ok(data);
    }

    /** Gateway /ent/mySubList(userId): the companies the user follows (type 4), newest first. */
    static Reply mySubList(Call c) {
        List<JsonObject> rows = c.store.where("follows", "userId", c.param("userId", ""));
        Store.newestFirst(rows, "createtime");
        JsonArray subs = new JsonArray();
        for (JsonObject f : rows) {
            JsonObject ent = c.store.byId("companies", s(f, "entId"));
            if (ent == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("entId", s(ent, "id"));
            o.addProperty("subName", s(ent, "name"));
            o.addProperty("imgUrl", s(ent, "image"));
            o.addProperty("type", 4);
            subs.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("subs", subs);
        data.addProperty("total", subs.size());
        return Reply.ok(data);
    }

    /** Gateway /like/entMsgCnt(userId, entId): the company's columns with the user's unread message counts. */
    static Reply entMsgCount(Call c) {
        String userId = c.param("userId", "");
        String entId = c.param("entId", "");
        JsonArray messages = new JsonArray();
        for (int sub = 1; sub < ENT_COLUMNS.length; sub++) {
            String subType = String.valueOf(sub);
            int n = c.store.count("columnMessages", m -> "4".equals(s(m, "type")) && userId.equals(s(m, "userId"))
                    && entId.equals(s(m, "entId")) && subType.equals(s(m, "subType")) && !Store.b(m, "read"));
            JsonObject o = new JsonObject();
            o.addProperty("subType", subType);
            o.addProperty("subTypeName", ENT_COLUMNS[sub]);
            o.addProperty("msgCnt", String.valueOf(n));
            messages.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        return Reply.ok(data);
    }
}
