/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * JobArea: what job search, job details, applying, nearby, high-salary and recommended jobs call.
 *
 * Tables: jobs (funcid: the job function's id of the reference DB, whose children share its
 * prefix; istop; invalidtime; address, lat, lng: the work place; contact fields; usefulnum: "有用"
 * marks before the stand-in's own; isdoublechoose; a job with entId "0" has no company and names
 * its employer in entname), companies (enttypecode, industrycode, scalecode: the app's codes),
 * hotSearchKeys, applications (batch: sent by batch delivery), collections (kind "job"),
 * praises (type "1": a job marked useful, by isw.user.praise), clubMembers (双选会 members),
 * resumes, educations, users. Collecting, un-collecting, the apply log and the company details
 * are WorkArea's, which reads the same tables.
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
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class JobArea implements Registry.Area {
    /** Jobs a user may send by batch delivery in one day. */
    static final int BATCH_PER_DAY = 10;
    /** Days back of the app's publish-time codes 1 to 9 (一天内 … 一年内). */
    static final int[] PUBLISH_DAYS = {0, 1, 3, 7, 15, 30, 60, 90, 182, 365};

    @Override
    public void register(Registry r) {
        r.isw("isw.job.full.search", JobArea::fullSearch);
        r.isw("isw.job.search.detail", JobArea::detail);
        r.isw("isw.user.job.exist", JobArea::exist);
        r.isw("isw.user.job.apply", JobArea::apply);
        r.isw("isw.user.resume.perfect", JobArea::resumePerfect);
        r.isw("isw.recommend.list", JobArea::highSalaryList);
        r.gateway("/job/hotSearchKeyList", JobArea::hotSearchKeys);
        r.gateway("/jobtop/GetList", JobArea::topJobs);
        r.gateway("/job/similar", JobArea::similarNames);
        r.gateway("/job/similarJob", JobArea::similarJobs);
        r.gateway("/ent/hotJobList", JobArea::companyJobs);
        r.gateway("/travel/mClubAuth", JobArea::clubAuth);
        r.gateway("/travel/mClubJoin", JobArea::clubJoin);
        r.gateway("/job/applyList", JobArea::batchList);
        r.gateway("/job/ batchApply", JobArea::batchApply);
    }

    // ---- job fields ----

    static JsonObject company(Call c, JsonObject job) {
        return c.store.byId("companies", s(job, "entId"));
    }

    static String entName(Call c, JsonObject job) {
        JsonObject ent = company(c, job);
        return ent != null ? s(ent, "name") : s(job, "entname");
    }

    /** The work mode as the app codes it (1 全职, 2 兼职, 3 实习): the stored code without its leading zero. */
    static String workMode(JsonObject job) {
        return String.valueOf(i(job, "workmodecode"));
    }

    static String place(JsonObject job) {
        return (s(job, "cityname") + " " + s(job, "regionname")).trim();
    }

    static boolean valid(JsonObject job) {
        return s(job, "invalidtime").compareTo(Store.now()) > 0;
    }

    /** A code filter of the app's area lists: "-1" or empty is all; a code takes the places under it (same prefix). */
    static boolean inCity(String code, String filter) {
        if (filter == null || filter.length() == 0 || "-1".equals(filter)) {
            return true;
        }
        return code.startsWith(filter.replaceAll("0+$", ""));
    }

    /** workmode 5 (or none) is all, 4 is 兼职 or 实习, 1 to 3 that mode. */
    static boolean inWorkMode(JsonObject job, String mode) {
        if (mode == null || mode.length() == 0 || "5".equals(mode)) {
            return true;
        }
        String m = workMode(job);
        return "4".equals(mode) ? "2".equals(m) || "3".equals(m) : mode.equals(m);
    }

    /** Published within the app's publish-time code (0 or none: any time). */
    static boolean publishedWithin(JsonObject job, String code) {
        int n;
        try {
            n = Integer.parseInt(code == null ? "0" : code.trim());
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0 || n >= PUBLISH_DAYS.length) {
            return true;
        }
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - PUBLISH_DAYS[n] * 86400000L));
        return s(job, "publishtime").compareTo(since) >= 0;
    }

    static boolean companyCode(Call c, JsonObject job, String field, String filter, String all) {
        return filter == null || filter.length() == 0 || all.equals(filter) || filter.equals(s(company(c, job), field));
    }

    /** Kilometres between two points (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double salary(JsonObject job) {
        return Math.max(i(job, "minSalary"), i(job, "maxSalary"));
    }

    static boolean applied(Call c, String userId, String jobId) {
        return userId.length() > 0 && c.store.count("applications",
                a -> userId.equals(s(a, "userId")) && jobId.equals(s(a, "jobId"))) > 0;
    }

    // ---- search ----

    /**
     * isw.job.full.search (keywords | jobnames, citycode, competencyids "a||b", enttypecode,
     * industrycode, updatetime, workmode, sort_specific_role, range + geoCoord "lng,lat",
     * beginindex, endIndex): the valid jobs that pass every filter given, as count and the rows
     * beginindex (from 0) up to endIndex. keywords matches the job or company name, jobnames the
     * job name; a function id takes the functions under it. With a position, only jobs within
     * range km count and each row carries its distance. Sort: 0 featured then newest (nearest
     * first with a position), 1/2 company size down/up, 3/4 salary down/up, 5/6 newest/oldest.
     */
    static Reply fullSearch(Call c) {
        String keywords = c.param("keywords", "").trim().toLowerCase();
        String jobnames = c.param("jobnames", "").trim().toLowerCase();
        String city = c.param("citycode", "");
        List<String> functions = new ArrayList<String>();
        for (String f : c.param("competencyids", "").split("\\|\\|")) {
            if (f.trim().length() > 0) {
                functions.add(f.trim());
            }
        }
        String entType = c.param("enttypecode", "");
        String industry = c.param("industrycode", "");
        String published = c.param("updatetime", "");
        String mode = c.param("workmode", "");
        double[] here = null;
        double range = 0;
        String geo = c.param("geoCoord", "");
        if (geo.contains(",")) {
            String[] lngLat = geo.split(",");
            here = new double[] {Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())};
            range = c.param("range", "").length() > 0 ? Double.parseDouble(c.param("range")) : 0;
        }
        Map<JsonObject, Double> distances = new LinkedHashMap<JsonObject, Double>();
        List<JsonObject> jobs = new ArrayList<JsonObject>();
        for (JsonObject job : c.store.select("jobs", null)) {
            String name = s(job, "name").toLowerCase();
            if (!valid(job) || "8".equals(s(job, "auditstatus"))
                    || keywords.length() > 0 && !name.contains(keywords) && !entName(c, job).toLowerCase().contains(keywords)
                    || jobnames.length() > 0 && !name.contains(jobnames)
                    || !inCity(s(job, "citycode"), city)
                    || !functions.isEmpty() && functions.stream().noneMatch(f -> s(job, "funcid").startsWith(f))
                    || !companyCode(c, job, "enttypecode", entType, "-1")
                    || !companyCode(c, job, "industrycode", industry, "001")
                    || !publishedWithin(job, published) || !inWorkMode(job, mode)) {
                continue;
            }
            if (here != null) {
                if (s(job, "lat").length() == 0 || s(job, "lng").length() == 0) {
                    continue;
                }
                double km = distanceKm(here[0], here[1], Double.parseDouble(s(job, "lat")), Double.parseDouble(s(job, "lng")));
                if (range > 0 && km > range) {
                    continue;
                }
                distances.put(job, km);
            }
            jobs.add(job);
        }
        Store.newestFirst(jobs, "publishtime");
        switch (c.param("sort_specific_role", "0")) {
            case "1":
                jobs.sort(Comparator.comparingInt((JsonObject j) -> i(company(c, j), "scalecode")).reversed());
                break;
            case "2":
                jobs.sort(Comparator.comparingInt((JsonObject j) -> i(company(c, j), "scalecode")));
                break;
            case "3":
                jobs.sort(Comparator.comparingDouble(JobArea::salary).reversed());
                break;
            case "4":
                jobs.sort(Comparator.comparingDouble(JobArea::salary));
                break;
            case "6":
                jobs.sort(Comparator.comparing((JsonObject j) -> s(j, "publishtime")));
                break;
            case "5":
                break;
            default:
                if (here != null) {
                    jobs.sort(Comparator.comparingDouble(distances::get));
                } else {
                    jobs.sort(Comparator.comparingInt((JsonObject j) -> "1".equals(s(j, "istop")) ? 0 : 1));
                }
        }
        int begin = c.intParam("beginindex", 0);
        int end = c.intParam("endIndex", begin + 20);
        El body = El.body().put("count", jobs.size());
        El list = body.add("jobs");
        for (JsonObject job : Store.page(jobs, begin + 1, end)) {
            El row = list.add("job")
                    .put("id", s(job, "id"))
                    .put("name", s(job, "name"))
                    .put("address", place(job))
                    .put("entname", entName(c, job))
                    .put("entid", s(job, "entId"))
                    .put("publishtime", s(job, "publishtime"))
                    .put("minsalary", s(job, "minSalary"))
                    .put("maxsalary", s(job, "maxSalary"))
                    .put("workmode", workMode(job));
            if (here != null) {
                row.put("distance", String.format("%.2f", distances.get(job)));
            }
            row.put("istop", "1".equals(s(job, "istop")) ? "1" : "0");
        }
        return Reply.ok(body);
    }

    /** Gateway /job/hotSearchKeyList(beginIndex, endIndex): the hot search keys in their order. */
    static Reply hotSearchKeys(Call c) {
        List<JsonObject> keys = c.store.select("hotSearchKeys", null);
        keys.sort(Comparator.comparingInt((JsonObject k) -> i(k, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject k : Store.page(keys, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("hotSearchKey", s(k, "key"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("hotsearchkeys", list);
        return Reply.ok(data);
    }

    /** Gateway /jobtop/GetList(recordCount): the newest featured (istop) valid jobs. */
    static Reply topJobs(Call c) {
        List<JsonObject> jobs = c.store.select("jobs", j -> "1".equals(s(j, "istop")) && valid(j));
        Store.newestFirst(jobs, "publishtime");
        JsonArray list = new JsonArray();
        for (JsonObject job : Store.page(jobs, 1, c.intParam("recordCount", 5))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(job, "id"));
            o.addProperty("entname", entName(c, job));
            o.addProperty("name", s(job, "name"));
            o.addProperty("address", place(job));
            o.addProperty("publishTime", s(job, "publishtime"));
            o.addProperty("minSalary", s(job, "minSalary"));
            o.addProperty("maxSalary", s(job, "maxSalary"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("jobs", list);
        return Reply.ok(data);
    }

    /**
     * Gateway /job/similar(key, cityCode, industryCode, workMode, entTypeCode, updateTime,
     * beginIndex, endIndex): the names of the valid jobs that hold the key and pass the filters,
     * each with how many jobs have it, most first; total counts the names.
     */
    static Reply similarNames(Call c) {
        String key = c.param("key", "").trim().toLowerCase();
        Map<String, Integer> groups = new LinkedHashMap<String, Integer>();
        for (JsonObject job : c.store.select("jobs", null)) {
            if (valid(job) && s(job, "name").toLowerCase().contains(key)
                    && inCity(s(job, "citycode"), c.param("cityCode", ""))
                    && companyCode(c, job, "industrycode", c.param("industryCode", ""), "001")
                    && inWorkMode(job, c.param("workMode", ""))
                    && companyCode(c, job, "enttypecode", c.param("entTypeCode", ""), "-1")
                    && publishedWithin(job, c.param("updateTime", ""))) {
                groups.merge(s(job, "name"), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> names = new ArrayList<Map.Entry<String, Integer>>(groups.entrySet());
        names.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : Store.page(names, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("count", String.valueOf(e.getValue()));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", c.param("key", ""));
        data.addProperty("total", names.size());
        data.add("jobgroups", list);
        return Reply.ok(data);
    }

    /**
     * Gateway /job/similarJob(key, outJobId, beginIndex, endIndex): other valid jobs in the same
     * job-function field as job outJobId, or whose name holds the key, newest first.
     */
    static Reply similarJobs(Call c) {
        String outId = c.param("outJobId", "");
        String key = c.param("key", "").trim();
        JsonObject out = c.store.byId("jobs", outId);
        String field = out == null || s(out, "funcid").length() < 2 ? "" : s(out, "funcid").substring(0, 2);
        List<JsonObject> jobs = c.store.select("jobs", j -> !outId.equals(s(j, "id")) && valid(j)
                && (field.length() > 0 && s(j, "funcid").startsWith(field) || key.length() > 0 && s(j, "name").contains(key)));
        Store.newestFirst(jobs, "publishtime");
        JsonArray list = new JsonArray();
        for (JsonObject job : Store.page(jobs, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(job, "id"));
            o.addProperty("name", s(job, "name"));
            o.addProperty("minsalary", s(job, "minSalary"));
            o.addProperty("maxsalary", s(job, "maxSalary"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("total", jobs.size());
        data.add("jobgroups", list);
        return Reply.ok(data);
    }

    /** Gateway /ent/hotJobList(entId, outJobId, beginIndex, endIndex): the company's other valid jobs, newest first. */
    static Reply companyJobs(Call c) {
        String entId = c.param("entId", "");
        String outId = c.param("outJobId", "");
        List<JsonObject> jobs = c.store.select("jobs", j -> entId.equals(s(j, "entId")) && !outId.equals(s(j, "id")) && valid(j));
        Store.newestFirst(jobs, "publishtime");
        JsonArray list = new JsonArray();
        for (JsonObject job : Store.page(jobs, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("jobId", s(job, "id"));
            o.addProperty("jobName", s(job, "name"));
            o.addProperty("type", workMode(job));
            o.addProperty("isTop", "1".equals(s(job, "istop")) ? "1" : "0");
            o.addProperty("isTutor", s(job, "istutor"));
            o.addProperty("maxSalary", s(job, "maxSalary"));
            o.addProperty("minSalary", s(job, "minSalary"));
            o.addProperty("pubTime", s(job, "publishtime"));
            o.addProperty("entId", entId);
            o.addProperty("entName", entName(c, job));
            o.addProperty("entContactAddress", place(job));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("jobs", list);
        data.addProperty("total", jobs.size());
        return Reply.ok(data);
    }

    /** isw.recommend.list(key, beginindex, endindex): HSP_JOB is the valid high-salary jobs, newest first. */
    static Reply highSalaryList(Call c) {
        if (!"HSP_JOB".equals(c.param("key"))) {
            return Reply.fail("没有该推荐");
        }
        List<JsonObject> jobs = c.store.select("jobs", j -> b(j, "highSalary") && valid(j));
        Store.newestFirst(jobs, "publishtime");
        El body = El.body().put("count", jobs.size());
        El list = body.add("hspjobs");
        for (JsonObject job : Store.page(jobs, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("hspjob")
                    .put("id", s(job, "id"))
                    .put("jobname", s(job, "name"))
                    .put("publishtime", s(job, "publishtime"))
                    .put("entname", entName(c, job))
                    .put("minsalary", s(job, "minSalary"))
                    .put("maxsalary", s(job, "maxSalary"))
                    .put("workmodecode", workMode(job));
        }
        return Reply.ok(body);
    }

    // ---- details ----

    /**
     * isw.job.search.detail(jobid, fields, userid, source): the job with its company's codes;
     * ISVALID 0 once its validity has passed, OTHERJOBNUM the company's other valid jobs.
     */
    static Reply detail(Call c) {
        JsonObject job = c.store.byId("jobs", c.param("jobid"));
        if (job == null) {
            return Reply.fail("该职位不存在");
        }
        JsonObject ent = company(c, job);
        String entId = s(job, "entId");
        int others = ent == null ? 0 : c.store.count("jobs", j -> entId.equals(s(j, "entId"))
                && !s(job, "id").equals(s(j, "id")) && valid(j));
        El body = El.body();
        body.add("jobs").add("job")
                .put("id", s(job, "id"))
                .put("JOBNAME", s(job, "name"))
                .put("ENTNAME", entName(c, job))
                .put("ENTID", entId)
                .put("WORKMODE_CODE", workMode(job))
                .put("MINSALARY", s(job, "minSalary"))
                .put("MAXSALARY", s(job, "maxSalary"))
                .put("JOBNUM", s(job, "jobnum"))
                .put("LOCATIONDETAIL", s(job, "address"))
                .put("ENTLOCATIONFULLNAME", place(job))
                .put("ENTCONTACTADDRESS", s(job, "address"))
                .put("DESCRIPTION", s(job, "description"))
                .put("SKILL", s(job, "skill"))
                .put("BENEFITSIDS", s(job, "benefits"))
                .put("ENTCONTACTPERSON", s(job, "contactname"))
                .put("ENTCONTACTPHONE", s(job, "contactphone"))
                .put("ISSHOWCONTACT", "1".equals(s(job, "isshowcontact")) ? "1" : "0")
                .put("PUBTIME", s(job, "publishtime"))
                .put("INVALIDTIME", s(job, "invalidtime"))
                .put("ISVALID", valid(job) ? "1" : "0")
                .put("ENTDESCRIPTION", s(ent, "description"))
                .put("ENTTYPE_CODE", s(ent, "enttypecode"))
                .put("ENTINDUSTRY_CODE", s(ent, "industrycode"))
                .put("ENTEMPLOYEENUM", s(ent, "scalecode"))
                .put("ISDOUBLECHOOSE", "1".equals(s(job, "isdoublechoose")) ? "1" : "0")
                .put("OTHERJOBNUM", others)
                .put("auditstatus", s(job, "auditstatus"));
        return Reply.ok(body);
    }

    /**
     * isw.user.job.exist(userid, jobid): whether the user applied to, collected and marked the job
     * useful, and its "有用" count.
     */
    static Reply exist(Call c) {
        String userId = c.param("userid", "");
        String jobId = c.param("jobid", "");
        JsonObject job = c.store.byId("jobs", jobId);
        if (job == null) {
            return Reply.fail("该职位不存在");
        }
        boolean collected = userId.length() > 0 && c.store.count("collections", k -> userId.equals(s(k, "userId"))
                && "job".equals(s(k, "kind")) && jobId.equals(s(k, "targetId"))) > 0;
        boolean praised = userId.length() > 0 && c.store.count("praises", p -> userId.equals(s(p, "userId"))
                && "1".equals(s(p, "type")) && jobId.equals(s(p, "targetId"))) > 0;
        int useful = i(job, "usefulnum") + c.store.count("praises", p -> "1".equals(s(p, "type")) && jobId.equals(s(p, "targetId")));
        El body = El.body();
        body.add("joboption")
                .put("applied", applied(c, userId, jobId) ? "1" : "0")
                .put("collected", collected ? "1" : "0")
                .put("praised", praised ? "1" : "0")
                .put("usefulnum", useful);
        return Reply.ok(body);
    }

    // ---- applying ----

    /** isw.user.job.apply(userid, jobid): sends the user's résumé to the valid job once. */
    static Reply apply(Call c) {
        String userId = c.param("userid", "");
        JsonObject job = c.store.byId("jobs", c.param("jobid"));
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (job == null || !valid(job)) {
            return Reply.fail("该职位已过期");
        }
        if (c.store.find("resumes", "userId", userId) == null) {
            return Reply.fail("请先创建简历");
        }
        if (applied(c, userId, s(job, "id"))) {
            return Reply.fail("已经申请该职位！");
        }
        addApplication(c, userId, s(job, "id"), false);
        return Reply.ok(El.body());
    }

    static void addApplication(Call c, String userId, String jobId, boolean batch) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("jobId", jobId);
        row.addProperty("state", "0");
        row.addProperty("applytime", Store.now());
        row.addProperty("changed", false);
        row.addProperty("batch", batch);
        c.store.insert("applications", row);
    }

    /**
     * isw.user.resume.perfect(userid): isexists 1 when the user has a résumé, isperfect 1 when it
     * also has the name, phone, job target and an education.
     */
    static Reply resumePerfect(Call c) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject resume = c.store.find("resumes", "userId", userId);
        boolean perfect = resume != null && s(user, "realname").length() > 0 && s(user, "phone").length() > 0
                && s(user, "jobtarget").length() > 0 && c.store.find("educations", "userId", userId) != null;
        return Reply.ok(El.body()
                .put("isexists", resume != null ? "1" : "0")
                .put("isperfect", perfect ? "1" : "0")
                .put("jobtarget", s(user, "jobtarget"))
                .put("updatetime", s(resume, "updatetime")));
    }

    /** Gateway /travel/mClubAuth(userId): isMember 1 when the user joined the 双选会 club. */
    static Reply clubAuth(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("isMember", c.store.find("clubMembers", "userId", userId) != null ? "1" : "0");
        return Reply.ok(data);
    }

    /** Gateway /travel/mClubJoin(userId, idCard): joins the club with an 18-digit ID card number. */
    static Reply clubJoin(Call c) {
        String userId = c.param("userId", "");
        String idCard = c.param("idCard", "").trim();
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        if (!idCard.matches("[0-9]{18}|[0-9]{17}[xX]")) {
            return Reply.fail("身份证号码输入错误，请确认！");
        }
        if (c.store.find("clubMembers", "userId", userId) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("idCard", idCard);
            row.addProperty("createtime", Store.now());
            c.store.insert("clubMembers", row);
        }
        return Reply.ok();
    }

    /** Batch deliveries the user has left today. */
    static int batchLeft(Call c, String userId) {
        String today = Store.now().substring(0, 10);
        return Math.max(0, BATCH_PER_DAY - c.store.count("applications", a -> userId.equals(s(a, "userId"))
                && b(a, "batch") && s(a, "applytime").startsWith(today)));
    }

    /**
     * Gateway /job/applyList(userId, jobIds "a,b,c"): those jobs, each with applied 1 when the user
     * already applied, and surPlus, the batch deliveries left today.
     */
    static Reply batchList(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (String id : Arrays.asList(c.param("jobIds", "").split(","))) {
            JsonObject job = c.store.byId("jobs", id.trim());
            if (job == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s(job, "id"));
            o.addProperty("name", s(job, "name"));
            o.addProperty("minSalary", s(job, "minSalary"));
            o.addProperty("maxSalary", s(job, "maxSalary"));
            o.addProperty("publishTime", s(job, "publishtime"));
            o.addProperty("isTutor", s(job, "istutor"));
            o.addProperty("address", place(job));
            o.addProperty("workMode", workMode(job));
            o.addProperty("entName", entName(c, job));
            o.addProperty("entContactAddress", place(job));
            o.addProperty("applied", applied(c, userId, s(job, "id")) ? "1" : "0");
            o.addProperty("entId", s(job, "entId"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("surPlus", batchLeft(c, userId));
        data.add("jobList", list);
        return Reply.ok(data);
    }

    /**
     * Gateway "/job/ batchApply"(userId, jobIds "a,b,c"): a gold member's résumé to each valid job
     * not yet applied to, within the day's batch quota.
     */
    static Reply batchApply(Call c) {
        String userId = c.param("userId", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (!"2".equals(s(user, "vip"))) {
            return Reply.fail("简历批量投递是金领会员（2元/月）特权");
        }
        if (c.store.find("resumes", "userId", userId) == null) {
            return Reply.fail("请先创建简历");
        }
        List<String> ids = new ArrayList<String>();
        for (String id : c.param("jobIds", "").split(",")) {
            JsonObject job = c.store.byId("jobs", id.trim());
            if (job != null && valid(job) && !applied(c, userId, id.trim()) && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("所选职位都已投递过");
        }
        int left = batchLeft(c, userId);
        if (ids.size() > left) {
            return Reply.fail("今日还可批量投递" + left + "个职位");
        }
        for (String id : ids) {
            addApplication(c, userId, id, true);
        }
        return Reply.ok();
    }
}
