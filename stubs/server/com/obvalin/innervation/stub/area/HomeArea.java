/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * HomeArea: what the Home and Find tabs call:
 * banners, recommended jobs, followed columns with their unread counts, the user's counters,
 * company salary and review showcases, the career-talk customisation state and ad texts.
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
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class HomeArea implements Registry.Area {
    /** the column tiles of the Home tab (HomeFragment.typeCodes) and the job lecture (3) */
    static final String[] COLUMN_TYPES = {"-1", "-2", "11", "12", "7", "8", "9", "6", "3"};

    @Override
    public void register(Registry r) {
        r.gateway("/indexPage/GetList", HomeArea::indexPages);
        r.gateway("/job/recommand", HomeArea::jobRecommand);
        r.isw("isw.job.recommend.list", HomeArea::recommendList);
        r.gateway("/ent/salaryList", HomeArea::salaryList);
        r.gateway("/ent/commentList", HomeArea::commentList);
        r.gateway("/column/userAttentionItem", HomeArea::attentionItems);
        r.gateway("/column/userOperaData", HomeArea::operationData);
        r.gateway("/like/msgSetReaded", HomeArea::msgSetReaded);
        r.gateway("/campusTalk/isSub", HomeArea::isSub);
        r.isw("isw.ad.get", HomeArea::adGet);
    }

    /** Gateway /indexPage/GetList: the banners, by their sort number. */
    static Reply indexPages(Call c) {
        List<JsonObject> pages = c.store.select("banners", null);
        pages.sort(Comparator.comparingInt((JsonObject p) -> i(p, "sort")));
        JsonObject data = new JsonObject();
        data.add("pages", Store.array(pages));
        return Reply.ok(data);
    }

    /**
     * Gateway /job/recommand(keyWord, beginIndex, endIndex): jobs newest first; keyWord HSP_JOB
     * takes the high-salary jobs, another keyword the jobs whose name holds it. total counts them all.
     */
    static Reply jobRecommand(Call c) {
        String keyWord = c.param("keyWord", "");
        List<JsonObject> jobs = c.store.select("jobs", j -> "HSP_JOB".equals(keyWord) ? b(j, "highSalary")
                : keyWord.length() == 0 || s(j, "name").contains(keyWord));
        Store.newestFirst(jobs, "publishtime");
        JsonArray list = new JsonArray();
        for (JsonObject job : Store.page(jobs, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject item = new JsonObject();
            item.addProperty("jobId", s(job, "id"));
            item.addProperty("jobName", s(job, "name"));
            item.addProperty("entName", companyName(c.store, s(job, "entId")));
            item.addProperty("minSalary", s(job, "minSalary"));
            item.addProperty("maxSalary", s(job, "maxSalary"));
            item.addProperty("updateTime", s(job, "publishtime"));
            item.addProperty("jobType", s(job, "jobType"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", jobs.size());
        data.add("jobList", list);
        return Reply.ok(data);
    }

    /**
     * isw.job.recommend.list(userid): up to 10 jobs the user has not applied to; jobs in the
     * user's target city match 80%, the others 50%; best match, then newest first.
     */
    static Reply recommendList(Call c) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Set<String> applied = new LinkedHashSet<String>();
        for (JsonObject a : c.store.where("applications", "userId", userId)) {
            applied.add(s(a, "jobId"));
        }
        String city = s(user, "citycode");
        List<JsonObject> jobs = c.store.select("jobs", j -> !applied.contains(s(j, "id")));
        Store.newestFirst(jobs, "publishtime");
        jobs.sort(Comparator.comparingInt((JsonObject j) -> city.equals(s(j, "citycode")) ? 0 : 1));
        jobs = Store.page(jobs, 1, 10);
        El body = El.body().put("count", jobs.size());
        El list = body.add("recommendjobs");
        for (JsonObject job : jobs) {
            list.add("recommendjob")
                    .put("id", s(job, "id"))
                    .put("jobname", s(job, "name"))
                    .put("entname", companyName(c.store, s(job, "entId")))
                    .putAll(job, "location", "regioncode", "regionname", "publishtime")
                    .put("percent", city.equals(s(job, "citycode")) ? "80" : "50")
                    .put("readstate", "0")
                    .putAll(job, "workmodecode", "istutor", "minsalary=minSalary", "maxsalary=maxSalary");
        }
        return Reply.ok(body);
    }

    static String companyName(Store store, String entId) {
        return s(store.byId("companies", entId), "name");
    }

    /** Gateway /ent/salaryList: per company (with salary data), its positions and average salaries. */
    static Reply salaryList(Call c) {
        JsonArray salarys = new JsonArray();
        for (JsonObject ent : c.store.table("companies")) {
            List<JsonObject> rows = c.store.where("salaries", "entId", s(ent, "id"));
            if (rows.isEmpty()) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                item.addProperty("position", s(row, "position"));
                item.addProperty("avgSalary", i(row, "avgSalary"));
                items.add(item);
            }
            JsonObject e = new JsonObject();
            e.addProperty("entId", s(ent, "id"));
            e.addProperty("entName", s(ent, "name"));
            e.addProperty("entImage", s(ent, "image"));
            e.add("salarys", items);
            salarys.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("salarys", salarys);
        return Reply.ok(data);
    }

    /** Gateway /ent/commentList: per company (with reviews), good and bad counts and the reviews, newest first. */
    static Reply commentList(Call c) {
        JsonArray entcomments = new JsonArray();
        for (JsonObject ent : c.store.table("companies")) {
            List<JsonObject> rows = c.store.where("reviews", "entId", s(ent, "id"));
            if (rows.isEmpty()) {
                continue;
            }
            Store.newestFirst(rows, "createtime");
            int good = 0;
            JsonArray comments = new JsonArray();
            for (JsonObject row : rows) {
                if (b(row, "good")) {
                    good++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("position", s(row, "position"));
                item.addProperty("goodPost", s(row, "goodPost"));
                item.addProperty("badPost", s(row, "badPost"));
                item.addProperty("userStatusText", s(row, "userStatusText"));
                comments.add(item);
            }
            JsonObject e = new JsonObject();
            e.addProperty("entId", s(ent, "id"));
            e.addProperty("entName", s(ent, "name"));
            e.addProperty("entImage", s(ent, "image"));
            e.addProperty("goodNum", String.valueOf(good));
            e.addProperty("badNum", String.valueOf(rows.size() - good));
            e.add("comments", comments);
            entcomments.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("entcomments", entcomments);
        return Reply.ok(data);
    }

    /** Gateway /column/userAttentionItem(userId): each column's unread messages for the user. */
    static Reply attentionItems(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        Set<String> types = new LinkedHashSet<String>();
        for (String t : COLUMN_TYPES) {
            types.add(t);
        }
        List<JsonObject> mine = c.store.where("columnMessages", "userId", userId);
        for (JsonObject m : mine) {
            types.add(s(m, "type"));
        }
        JsonArray attentions = new JsonArray();
        for (String type : types) {
            int unread = 0;
            for (JsonObject m : mine) {
                if (type.equals(s(m, "type")) && !b(m, "read")) {
                    unread++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("msgCnt", String.valueOf(unread));
            attentions.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("attentions", attentions);
        return Reply.ok(data);
    }

    /** Gateway /column/userOperaData(userId): the user's counters (followed companies, favourites, applications …). */
    static Reply operationData(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> collections = c.store.where("collections", "userId", userId);
        int jobs = 0;
        for (JsonObject col : collections) {
            if ("job".equals(s(col, "kind"))) {
                jobs++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("collectJob", String.valueOf(jobs));
        data.addProperty("deliverResume", String.valueOf(c.store.where("applications", "userId", userId).size()));
        data.addProperty("attentionEnt", String.valueOf(c.store.where("follows", "userId", userId).size()));
        data.addProperty("collectionCount", String.valueOf(collections.size()));
        data.addProperty("remindCount", String.valueOf(
                c.store.count("columnMessages", m -> userId.equals(s(m, "userId")) && !b(m, "read"))));
        data.addProperty("inviteCount", String.valueOf(
                c.store.count("invitations", m -> userId.equals(s(m, "inviterId")) && !b(m, "seen"))));
        return Reply.ok(data);
    }

    /**
     * Gateway /like/msgSetReaded(userId, type, entId, subType): marks the user's unread messages
     * of that column read (only those of the company / subtype when given); data.count is how many.
     */
    static Reply msgSetReaded(Call c) {
        String userId = c.param("userId", "");
        String type = c.param("type", "");
        String entId = c.param("entId", "");
        String subType = c.param("subType", "");
        int n = 0;
        for (JsonObject m : new ArrayList<JsonObject>(c.store.where("columnMessages", "userId", userId))) {
            if (type.equals(s(m, "type")) && !b(m, "read")
                    && (entId.length() == 0 || entId.equals(s(m, "entId")))
                    && (subType.length() == 0 || subType.equals(s(m, "subType")))) {
                m.addProperty("read", true);
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(n));
        return Reply.ok(data);
    }

    /** Gateway /campusTalk/isSub(userId): state 1 when the user has chosen schools for career-talk customisation. */
    static Reply isSub(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", c.store.find("customSchools", "userId", userId) != null ? "1" : "0");
        return Reply.ok(data);
    }

    /** isw.ad.get(key): the ad text stored under the key, as <ad> (TryReadParser). */
    static Reply adGet(Call c) {
        JsonObject ad = c.store.find("ads", "key", c.param("key"));
        if (ad == null) {
            return Reply.fail("没有该广告");
        }
        El body = El.body();
        body.add("ad").putAll(ad, "title", "content", "createtime", "remark", "closable");
        return Reply.ok(body);
    }
}
