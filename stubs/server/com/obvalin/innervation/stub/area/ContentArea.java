/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * ContentArea: what the article, comment, newspaper, activity, "@me" and notification screens call:
 * enterprise articles and their collects, comments (posted ones are the ones listed) and their
 * praises, news and workplace articles, the newspapers with their samples and ads (subscribing is
 * paid: PaidArea), the activities zone, the customer-service conversations and the system
 * messages with their read states.
 *
 * Tables: articles, comments (targetType is the app's targettype: 26 enterprise article,
 * 11 news, 12/13 workplace article), praises, news (type 11/12/13, segments), collections
 * (kind "article", "news", "workplaceArticle"), newspapers, ads (position for isw.ad.list),
 * subscriptions, activities, replies and csMessages (the lines of a conversation after its first
 * reply), messages (readBy: the users who read it).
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

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class ContentArea implements Registry.Area {
    /** the customer service's name in a conversation */
    static final String SERVICE_NAME = "和工作客服";

    @Override
    public void register(Registry r) {
        r.gateway("/ent/mapList", ContentArea::mapList);
        r.gateway("/ent/articleList", ContentArea::articleList);
        r.gateway("/ent/articleDetail", ContentArea::articleDetail);
        r.gateway("/ent/articleCollect", ContentArea::articleCollect);
        r.isw("isw.user.comment", ContentArea::comment);
        r.isw("isw.comment.list", ContentArea::commentList);
        r.isw("isw.praise.comment.add", ContentArea::praiseComment);
        r.isw("isw.news.detail", c -> newsDetail(c, "new", c.param("newsid"), "11"));
        r.isw("isw.workplace.article.detail", c -> newsDetail(c, "article", c.param("articleid"), "12", "13"));
        r.isw("isw.user.news.collect", c -> newsCollect(c, "news", c.param("newsid"), "11"));
        r.isw("isw.user.workplace.article.collect", c -> newsCollect(c, "workplaceArticle", c.param("id"), "12", "13"));
        r.isw("isw.mobilenews.recent.aspect.get", ContentArea::recentAspects);
        r.isw("isw.mobilenews.recent.aspect.detail", ContentArea::recentAspectDetail);
        r.isw("isw.ad.list", ContentArea::adList);
        r.isw("isw.user.subscribe.list", ContentArea::subscribeList);
        r.gateway("/travel/activityList", ContentArea::activityList);
        r.isw("isw.cs.reply.msg.list", ContentArea::replyList);
        r.isw("isw.cs.reply.msg.detail", ContentArea::replyDetail);
        r.isw("isw.user.msg.send", ContentArea::sendMessage);
        r.isw("isw.sys.msg.list", ContentArea::sysMsgList);
        r.isw("isw.sys.msg.detail", ContentArea::sysMsgDetail);
        r.gateway("/user/msgReaded", ContentArea::msgReaded);
    }

    // ---- enterprise articles ----

    /** Gateway /ent/mapList(beginIndex, endIndex, type): the articles of that type (9: 每日精彩), newest first. */
    static Reply mapList(Call c) {
        String type = c.param("type", "");
        return articles(c, c.store.select("articles", a -> type.length() == 0 || type.equals(s(a, "type"))));
    }

    /** Gateway /ent/articleList(beginIndex, endIndex, entId, type): a company's articles (of the type when given). */
    static Reply articleList(Call c) {
        String entId = c.param("entId", "");
        String type = c.param("type", "");
        return articles(c, c.store.select("articles", a -> entId.equals(s(a, "entId"))
                && (type.length() == 0 || type.equals(s(a, "type")))));
    }

    static Reply articles(Call c, List<JsonObject> rows) {
        Store.newestFirst(rows, "createtime");
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(rows, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            list.add(articleObject(c.store, a, null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("entArticles", list);
        return Reply.ok(data);
    }

    /** An ArticleObject; with a user, isCollect tells whether that user collected it. */
    static JsonObject articleObject(Store store, JsonObject a, String userId) {
        String id = s(a, "id");
        JsonObject o = new JsonObject();
        o.addProperty("articleId", id);
        o.addProperty("entId", s(a, "entId"));
        o.addProperty("entName", s(store.byId("companies", s(a, "entId")), "name"));
        o.addProperty("type", s(a, "type"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("content", s(a, "summary"));
        o.addProperty("picUrl", s(a, "picUrl"));
        o.addProperty("viewCnt", s(a, "viewCnt"));
        o.addProperty("commentCnt", String.valueOf(commentCount(store, "26", id)));
        o.addProperty("isCollect", collected(store, userId, "article", id) ? "1" : "0");
        return o;
    }

    /** Gateway /ent/articleDetail(articleId, userId): the article with its page (html5); counts one view. */
    static Reply articleDetail(Call c) {
        JsonObject a = c.store.byId("articles", c.param("articleId"));
        if (a == null) {
            return Reply.fail("文章不存在");
        }
        a.addProperty("viewCnt", String.valueOf(i(a, "viewCnt") + 1));
        JsonObject o = articleObject(c.store, a, c.param("userId"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>");
        escape(s(a, "title"), html);
        html.append("</h3><p>");
        escape(s(a, "author") + " " + s(a, "createtime"), html);
        html.append("</p><p>");
        escape(s(a, "content"), html);
        html.append("</p></body></html>");
        o.addProperty("html5", html.toString());
        return Reply.ok(o);
    }

    /** Gateway /ent/articleCollect(articleId, userId): adds the article to the user's collections. */
    static Reply articleCollect(Call c) {
        String userId = c.param("userId", "");
        String articleId = c.param("articleId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (c.store.byId("articles", articleId) == null) {
            return Reply.fail("文章不存在");
        }
        if (collected(c.store, userId, "article", articleId)) {
            return Reply.fail("企业文章已被收藏");
        }
        collect(c.store, userId, "article", articleId);
        return Reply.ok();
    }

    static boolean collected(Store store, String userId, String kind, String targetId) {
        return userId != null && userId.length() > 0 && store.count("collections",
                r -> userId.equals(s(r, "userId")) && kind.equals(s(r, "kind")) && targetId.equals(s(r, "targetId"))) > 0;
    }

    static void collect(Store store, String userId, String kind, String targetId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("kind", kind);
        row.addProperty("targetId", targetId);
        row.addProperty("createtime", Store.now());
        store.insert("collections", row);
    }

    // ---- comments ----

    static int commentCount(Store store, String targetType, String targetId) {
        return store.count("comments", r -> targetType.equals(s(r, "targetType")) && targetId.equals(s(r, "targetId")));
    }

    /** isw.user.comment(targetid, targettype, userid, content): stores the comment; int32 is the target's new comment count. */
    static Reply comment(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String content = c.param("content", "").trim();
        if (content.length() == 0) {
            return Reply.fail("评论内容不能为空");
        }
        if (content.length() > 500) {
            return Reply.fail("评论内容不能超过500字");
        }
        String targetId = c.param("targetid", "");
        String targetType = c.param("targettype", "");
        JsonObject row = new JsonObject();
        row.addProperty("targetType", targetType);
        row.addProperty("targetId", targetId);
        row.addProperty("userId", s(user, "id"));
        row.addProperty("username", s(user, "showname"));
        row.addProperty("headimage", s(user, "headimage"));
        row.addProperty("content", content);
        row.addProperty("praise", "0");
        row.addProperty("commenttime", Store.now());
        c.store.insert("comments", row);
        return Reply.ok(El.body().put("int32", commentCount(c.store, targetType, targetId)));
    }

    /**
     * isw.comment.list(targetid, targettype, hotorlast, beginindex, endindex): hotorlast 1 the most
     * praised comments, 2 the newest; count is all of the target's comments.
     */
    static Reply commentList(Call c) {
        String targetId = c.param("targetid", "");
        String targetType = c.param("targettype", "");
        List<JsonObject> rows = c.store.select("comments",
                r -> targetType.equals(s(r, "targetType")) && targetId.equals(s(r, "targetId")));
        Store.newestFirst(rows, "commenttime");
        if ("1".equals(c.param("hotorlast"))) {
            rows.sort(Comparator.comparingInt((JsonObject r) -> i(r, "praise")).reversed());
        }
        El body = El.body().put("count", rows.size());
        El list = body.add("comments");
        for (JsonObject r : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            list.add("comment")
                    .putAll(r, "id", "userid=userId", "username", "headimage", "commenttime", "content")
                    .put("praise", i(r, "praise"));
        }
        return Reply.ok(body);
    }

    /** isw.praise.comment.add(commentid): one more praise for the comment. */
    static Reply praiseComment(Call c) {
        JsonObject comment = c.store.byId("comments", c.param("commentid"));
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        comment.addProperty("praise", String.valueOf(i(comment, "praise") + 1));
        JsonObject row = new JsonObject();
        row.addProperty("commentId", s(comment, "id"));
        row.addProperty("createtime", Store.now());
        c.store.insert("praises", row);
        return Reply.ok(El.body().put("int32", i(comment, "praise")));
    }

    // ---- news and workplace articles ----

    static JsonObject news(Store store, String id, String... types) {
        JsonObject n = store.byId("news", id);
        if (n != null) {
            for (String t : types) {
                if (t.equals(s(n, "type"))) {
                    return n;
                }
            }
        }
        return null;
    }

    /** isw.news.detail(newsid) / isw.workplace.article.detail(articleid), with userid when logged in: the text in segments; counts one click. */
    static Reply newsDetail(Call c, String element, String id, String... types) {
        JsonObject n = news(c.store, id, types);
        if (n == null) {
            return Reply.fail("文章不存在");
        }
        n.addProperty("clickcount", String.valueOf(i(n, "clickcount") + 1));
        El body = El.body();
        El item = body.add(element)
                .putAll(n, "id", "title", "publishdate")
                .put("iscollect", collected(c.store, c.param("userid"), collectKind(s(n, "type")), s(n, "id")) ? "1" : "0")
                .put("commentcount", commentCount(c.store, s(n, "type"), s(n, "id")));
        El segments = item.add("segments");
        if (n.has("segments") && n.get("segments").isJsonArray()) {
            for (JsonElement e : n.getAsJsonArray("segments")) {
                segments.add("segment").putAll(e.getAsJsonObject(), "content", "pic");
            }
        }
        return Reply.ok(body);
    }

    static String collectKind(String type) {
        return "11".equals(type) ? "news" : "workplaceArticle";
    }

    /** isw.user.news.collect(newsid, userid) / isw.user.workplace.article.collect(id, userid). */
    static Reply newsCollect(Call c, String kind, String id, String... types) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (news(c.store, id, types) == null) {
            return Reply.fail("文章不存在");
        }
        if (collected(c.store, userId, kind, id)) {
            return Reply.fail("已收藏该文章！");
        }
        collect(c.store, userId, kind, id);
        return Reply.ok();
    }

    // ---- newspapers ----

    /** isw.mobilenews.recent.aspect.get: each newspaper's recent highlight, by newspaper type. */
    static Reply recentAspects(Call c) {
        List<JsonObject> papers = c.store.select("newspapers", null);
        papers.sort(Comparator.comparingInt((JsonObject p) -> i(p, "type")));
        El body = El.body();
        El list = body.add("samples");
        for (JsonObject p : papers) {
            list.add("sample").putAll(p, "id", "title=recentTitle", "type");
        }
        return Reply.ok(body);
    }

    /** isw.mobilenews.recent.aspect.detail(id): a newspaper's recent highlight. */
    static Reply recentAspectDetail(Call c) {
        JsonObject p = c.store.byId("newspapers", c.param("id"));
        if (p == null) {
            return Reply.fail("该期看点不存在");
        }
        El body = El.body();
        body.add("sampledetail").putAll(p, "title=recentTitle", "createtime", "content=recentContent");
        return Reply.ok(body);
    }

    /** isw.ad.list(position): the ads shown at that position, each with its own fields (all but position). */
    static Reply adList(Call c) {
        String position = c.param("position", "");
        El body = El.body();
        El list = body.add("ads");
        for (JsonObject ad : c.store.where("ads", "position", position)) {
            El item = list.add("ad");
            for (Map.Entry<String, JsonElement> e : ad.entrySet()) {
                if (!"position".equals(e.getKey()) && !"id".equals(e.getKey())) {
                    item.put(e.getKey(), s(ad, e.getKey()));
                }
            }
        }
        return Reply.ok(body);
    }

    /** isw.user.subscribe.list(userid): the newspapers the user subscribes to (product codes 1..3). */
    static Reply subscribeList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        El body = El.body();
        El list = body.add("studentrequirementdetails");
        for (JsonObject sub : c.store.where("subscriptions", "userId", userId)) {
            JsonObject paper = c.store.find("newspapers", "type", s(sub, "productcode"));
            list.add("studentrequirementdetail")
                    .put("productcode", s(sub, "productcode"))
                    .put("productname", s(paper, "title"));
        }
        return Reply.ok(body);
    }

    // ---- activities zone ----

    /** Gateway /travel/activityList(beginIndex, endIndex): the activities, newest first; isExpired from the end time. */
    static Reply activityList(Call c) {
        List<JsonObject> rows = c.store.select("activities", null);
        Store.newestFirst(rows, "beginTime");
        String now = Store.now();
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(rows, c.intParam("beginIndex", 1), c.intParam("endIndex", 0))) {
            JsonObject o = new JsonObject();
            for (String f : new String[] {"name", "imgUrl", "desc", "androidLink", "iosLink", "beginTime", "endTime"}) {
                o.addProperty(f, s(a, f));
            }
            o.addProperty("isExpired", s(a, "endTime").compareTo(now) < 0 ? "1" : "0");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("activityList", list);
        return Reply.ok(data);
    }

    // ---- customer-service conversations ("@me") ----

    /** The lines of a conversation after the user's feedback: the service's reply, then csMessages in order. */
    static JsonArray lines(Store store, JsonObject reply) {
        JsonArray out = new JsonArray();
        if (s(reply, "replycontent").length() > 0) {
            JsonObject first = new JsonObject();
            first.addProperty("id", s(reply, "id") + "-0");
            first.addProperty("userId", "0");
            first.addProperty("username", SERVICE_NAME);
            first.addProperty("content", s(reply, "replycontent"));
            first.addProperty("datetime", s(reply, "replytime").length() > 0 ? s(reply, "replytime") : s(reply, "createtime"));
            out.add(first);
        }
        for (JsonObject m : store.where("csMessages", "replyId", s(reply, "id"))) {
            out.add(m);
        }
        return out;
    }

    /** isw.cs.reply.msg.list(userid, beginindex, endindex): the user's conversations, newest first, each with its last line. */
    static Reply replyList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = c.store.where("replies", "userId", userId);
        Store.newestFirst(rows, "createtime");
        El body = El.body().put("count", rows.size());
        El list = body.add("csreplymsgs");
        for (JsonObject r : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            JsonArray lines = lines(c.store, r);
            JsonObject last = lines.size() > 0 ? lines.get(lines.size() - 1).getAsJsonObject() : null;
            list.add("csreplymsg")
                    .put("id", s(r, "id"))
                    .put("replyusername", last == null ? s(c.store.user(userId), "showname") : s(last, "username"))
                    .put("replyuserid", last == null ? userId : s(last, "userId"))
                    .put("replycontent", last == null ? s(r, "content") : s(last, "content"))
                    .put("readstate", b(r, "read") ? "1" : "0");
        }
        return Reply.ok(body);
    }

    /** isw.cs.reply.msg.detail(id): the user's feedback, then the conversation's lines; marks the conversation read. */
    static Reply replyDetail(Call c) {
        JsonObject r = c.store.byId("replies", c.param("id"));
        if (r == null) {
            return Reply.fail("该消息不存在");
        }
        r.addProperty("read", true);
        JsonObject user = c.store.user(s(r, "userId"));
        El body = El.body()
                .put("id", s(r, "id"))
                .put("userid", s(r, "userId"))
                .put("username", s(user, "showname"))
                .put("content", s(r, "content"))
                .put("contact", s(r, "contact").length() > 0 ? s(r, "contact") : s(user, "phone"))
                .put("datetime", s(r, "createtime"));
        El list = body.add("replys");
        for (JsonElement e : lines(c.store, r)) {
            list.add("reply").putAll(e.getAsJsonObject(), "id", "userid=userId", "username", "content", "datetime");
        }
        return Reply.ok(body);
    }

    /** isw.user.msg.send(userid, targetid, content): adds the user's line to the conversation; sendtime is when. */
    static Reply sendMessage(Call c) {
        JsonObject user = c.store.user(c.param("userid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject r = c.store.byId("replies", c.param("targetid"));
        if (r == null || !s(r, "userId").equals(s(user, "id"))) {
            return Reply.fail("该会话不存在");
        }
        String content = c.param("content", "").trim();
        if (content.length() == 0) {
            return Reply.fail("发送内容不能为空");
        }
        String now = Store.now();
        JsonObject line = new JsonObject();
        line.addProperty("replyId", s(r, "id"));
        line.addProperty("userId", s(user, "id"));
        line.addProperty("username", s(user, "showname"));
        line.addProperty("content", content);
        line.addProperty("datetime", now);
        c.store.insert("csMessages", line);
        return Reply.ok(El.body().put("sendtime", now));
    }

    // ---- system messages ----

    static boolean forUser(JsonObject m, String userId) {
        return s(m, "userId").length() == 0 || s(m, "userId").equals(userId);
    }

    static boolean readBy(JsonObject m, String userId) {
        if (m.has("readBy") && m.get("readBy").isJsonArray()) {
            for (JsonElement e : m.getAsJsonArray("readBy")) {
                if (e.getAsString().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void markRead(JsonObject m, String userId) {
        if (userId.length() == 0 || readBy(m, userId)) {
            return;
        }
        if (!m.has("readBy") || !m.get("readBy").isJsonArray()) {
            m.add("readBy", new JsonArray());
        }
        m.getAsJsonArray("readBy").add(userId);
    }

    static El sysMsg(El parent, String element, JsonObject m, String userId) {
        return parent.add(element)
                .putAll(m, "id", "content", "linktext", "audittime").put("systime", Store.now())
                .putAll(m, "linkaddress", "linktype")
                .put("isreaded", readBy(m, userId) ? "1" : "0")
                .putAll(m, "msgtypecode", "summary", "msgtypedesc");
    }

    /** isw.sys.msg.list(userid, beginindex, endindex): the messages to the user or to everyone, newest first, with the user's read state. */
    static Reply sysMsgList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = c.store.select("messages", m -> forUser(m, userId));
        Store.newestFirst(rows, "systime");
        El body = El.body().put("count", rows.size());
        El list = body.add("sysmsgs");
        for (JsonObject m : Store.page(rows, c.intParam("beginindex", 1), c.intParam("endindex", 0))) {
            sysMsg(list, "sysmsg", m, userId);
        }
        return Reply.ok(body);
    }

    /** isw.sys.msg.detail(id, userid): one message; the user has read it from then on. */
    static Reply sysMsgDetail(Call c) {
        String userId = c.param("userid", "");
        JsonObject m = c.store.byId("messages", c.param("id"));
        if (m == null || !forUser(m, userId)) {
            return Reply.fail("该消息不存在");
        }
        markRead(m, userId);
        El body = El.body();
        sysMsg(body, "sysmsgdetail", m, userId);
        return Reply.ok(body);
    }

    /**
     * Gateway /user/msgReaded(id): marks a message to one user as read by that user (the request
     * names no user, so a message to everyone stays as it is).
     */
    static Reply msgReaded(Call c) {
        JsonObject m = c.store.byId("messages", c.param("id"));
        if (m == null) {
            return Reply.fail("该消息不存在");
        }
        markRead(m, s(m, "userId"));
        return Reply.ok();
    }

    static void escape(String text, StringBuilder sb) {
        for (int k = 0; k < text.length(); k++) {
            char ch = text.charAt(k);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                default: sb.append(ch);
            }
        }
    }
}
