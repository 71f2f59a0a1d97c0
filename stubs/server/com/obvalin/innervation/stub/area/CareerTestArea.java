/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * CareerTestArea: the career tests and their reports, invite-reward prizes and the customised
 * career-talk school list. Tables: examReports (userId, type,
 * title, createtime, content: the report XML scored from the answers the user sent), reportShares
 * (userId, type), prizes (prizecode, prizename, ingot: its price in 元宝, stock, endtime),
 * consumptions (the exchanges, shared with UserArea), productOrders (userId, productCode: the
 * paid career-talk products a user holds; the stand-in takes no payment, so only a test adds
 * them), customSchools (userId, universityId; shared with XuanJiangArea).
 *
 * The question codes of the six tests are those of the app's assets question1.json to
 * question6.json: skill 3001-3060 (ten per skill, in SKILLS order) and 3061 (the skills ranked,
 * e.g. "213456"), creativity 2001-2008 (two per dimension), EQ 4001-4005, interest 5001-5012 (two
 * per Holland type), optimism 6001-6004 (two good events, two bad), stress 7001-7005.
 */
package com.obvalin.innervation.stub.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvalin.innervation.stub.Call;
import com.obvalin.innervation.stub.El;
import com.obvalin.innervation.stub.Registry;
import com.obvalin.innervation.stub.Reply;
import com.obvalin.innervation.stub.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obvalin.innervation.stub.Store.i;
import static com.obvalin.innervation.stub.Store.s;

public final class CareerTestArea implements Registry.Area {
    /** The tests by server type (1 skill, 2 creativity, 3 EQ, 4 interest, 5 optimism, 6 stress). */
    static final String[] TITLES = {"", "职业技能测评", "创造力测评", "情商测评", "职业兴趣测评", "乐观归因测评", "心理抗压测评"};

    /** Skills: name, what it means, matching jobs (one row of the report's job list). */
    static final String[][] SKILLS = {
        {"语言表达", "善于用口头和书面语言表达思想、与人沟通", "编辑/记者，翻译，文案策划"},
        {"数理逻辑", "善于计算、推理和分析数据", "会计/审计，数据分析师，软件工程师"},
        {"空间判断", "善于理解图形和空间关系", "建筑设计师/室内设计师，平面设计师，测绘工程师"},
        {"动手操作", "善于使用工具、操作设备", "机械工程师/电气工程师，实验员，技术员"},
        {"人际交往", "善于理解他人、与人合作", "人力资源专员/招聘专员，销售代表，客户经理"},
        {"组织管理", "善于计划、协调和带领团队", "项目经理/行政主管，市场专员，活动策划"}};

    /** Holland types: name, what it means, matching jobs. */
    static final String[][] INTERESTS = {
        {"现实型（R）", "喜欢动手操作、使用工具和机器，做事踏实", "机械工程师/电工，司机，厨师"},
        {"研究型（I）", "喜欢观察、思考和分析，追根究底", "科研人员/工程师，医生，数据分析师"},
        {"艺术型（A）", "富有想象力，喜欢用艺术形式表达自己", "设计师/编辑，演员，摄影师"},
        {"社会型（S）", "乐于助人，喜欢与人交往、传授知识", "教师/辅导员，社工，人力资源专员"},
        {"企业型（E）", "喜欢领导和说服别人，追求成就", "销售经理/市场经理，项目经理，创业者"},
        {"常规型（C）", "喜欢有条理、按规则做事，细致认真", "会计/出纳，行政文员，档案管理员"}};

    static final String[][] CREATIVITY = {
        {"冒险性", "敢于尝试新事物，能承担失败的风险"},
        {"挑战性", "面对复杂的问题能坚持探索"},
        {"好奇心", "对新鲜事物有强烈的探究欲望"},
        {"想象力", "善于构想新的形象和可能性"}};

    @Override
    public void register(Registry r) {
        r.isw("isw.tec.user.submit.answer", CareerTestArea::submitAnswer);
        r.isw("isw.tec.user.report.list", CareerTestArea::reportList);
        r.isw("isw.tec.user.get.report", CareerTestArea::getReport);
        r.isw("isw.tec.user.report.share.text", CareerTestArea::shareText);
        r.isw("isw.user.prize.list", CareerTestArea::prizeList);
        r.isw("isw.user.prize.exchange", CareerTestArea::prizeExchange);
        r.gateway("/campusTalk/isSubscribe", CareerTestArea::isSubscribe);
        // also reached from other areas' screens (the share screen, the school picker)
        shared(r, true, "isw.tec.user.report.share", CareerTestArea::reportShare);
        shared(r, false, "/campusTalk/delOrAddcustomize", CareerTestArea::delOrAddCustomize);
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

    // ---- tests and reports ----

    /**
     * isw.tec.user.submit.answer(data = {"userId","type","answer":[{"code","value"}]}): scores a
     * complete set of answers into the user's report of that type (it replaces an earlier one).
     */
    static Reply submitAnswer(Call c) {
        JsonElement data = c.jsonParam("data");
        if (data == null || !data.isJsonObject()) {
            return Reply.fail("提交的答案格式不正确");
        }
        JsonObject d = data.getAsJsonObject();
        String userId = s(d, "userId");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        int type = i(d, "type");
        if (type < 1 || type > 6) {
            return Reply.fail("没有该测评");
        }
        Map<String, String> answers = new HashMap<String, String>();
        if (d.has("answer") && d.get("answer").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("answer")) {
                if (e.isJsonObject()) {
                    answers.put(s(e.getAsJsonObject(), "code"), s(e.getAsJsonObject(), "value"));
                }
            }
        }
        String content = score(type, userId, answers);
        if (content == null) {
            return Reply.fail("还有题目没有作答，请完成全部题目后提交");
        }
        c.store.delete("examReports", rep -> userId.equals(s(rep, "userId")) && String.valueOf(type).equals(s(rep, "type")));
        JsonObject report = new JsonObject();
        report.addProperty("userId", userId);
        report.addProperty("type", String.valueOf(type));
        report.addProperty("title", TITLES[type] + "报告");
        report.addProperty("createtime", Store.now());
        report.addProperty("content", content);
        c.store.insert("examReports", report);
        return Reply.ok();
    }

    /** isw.tec.user.report.list(userid): the user's reports, one per test, in test order. */
    static Reply reportList(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        El body = El.body();
        El list = body.add("tecuserreports");
        for (int type = 1; type <= 6; type++) {
            JsonObject rep = report(c.store, userId, type);
            if (rep != null) {
                list.add("tecuserreport").put("userid", userId).put("title", s(rep, "title")).put("type", type)
                        .put("createtime", s(rep, "createtime")).put("hasreport", "true").put("islast", "true");
            }
        }
        return Reply.ok(body);
    }

    /** isw.tec.user.get.report(userid, type): the report, its XML as the text of <content>. */
    static Reply getReport(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject rep = report(c.store, userId, c.intParam("type", 0));
        if (rep == null) {
            return Reply.fail("您还没有完成该测评");
        }
        return Reply.ok(El.body().put("content", s(rep, "content")));
    }

    /** isw.tec.user.report.share.text(userid, type): the invite code the report is shared with (<string>). */
    static Reply shareText(Call c) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (report(c.store, userId, c.intParam("type", 0)) == null) {
            return Reply.fail("您还没有完成该测评");
        }
        return Reply.ok(El.body().put("string", s(user, "invitecode")));
    }

    /** isw.tec.user.report.share(userid, type): records that the user shared the report. */
    static Reply reportShare(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", c.param("type", ""));
        row.addProperty("createtime", Store.now());
        c.store.insert("reportShares", row);
        return Reply.ok();
    }

    static JsonObject report(Store store, String userId, int type) {
        for (JsonObject rep : store.where("examReports", "userId", userId)) {
            if (String.valueOf(type).equals(s(rep, "type"))) {
                return rep;
            }
        }
        return null;
    }

    /** The answer values of codes first..first+n-1 when each is one of the allowed values, else null. */
    static String[] values(Map<String, String> answers, int first, int n, String allowed) {
        String[] v = new String[n];
        for (int k = 0; k < n; k++) {
            String a = answers.get(String.valueOf(first + k));
            if (a == null || a.length() != 1 || allowed.indexOf(a) < 0) {
                return null;
            }
            v[k] = a;
        }
        return v;
    }

    /** The report XML of a complete set of answers, or null when answers are missing. */
    static String score(int type, String userId, Map<String, String> answers) {
        Xml x = new Xml();
        x.open("report", "reportType", type, "userId", userId, "examType", type, "examDate", Store.now());
        switch (type) {
            case 1: {
                String[] v = values(answers, 3001, 60, "01");
                String rank = answers.get("3061");
                if (v == null || rank == null || rank.length() != 6 || !sameChars(rank, "123456")) {
                    return null;
                }
                int[] yes = new int[6];
                for (int k = 0; k < 60; k++) {
                    yes[k / 10] += "1".equals(v[k]) ? 1 : 0;
                }
                // strongest first; the user's own ranking decides ties
                Integer[] order = {0, 1, 2, 3, 4, 5};
                Arrays.sort(order, (a, b) -> yes[a] != yes[b] ? yes[b] - yes[a] : rank.indexOf('1' + a) - rank.indexOf('1' + b));
                String top = SKILLS[order[0]][0];
                x.open("charpter", "id", 1).open("data", "dataType", "d", "dimensionLength", 6);
                for (int k = 0; k < 6; k++) {
                    x.leaf("dimension", "title", SKILLS[k][0], "value", yes[k]);
                }
                x.close().close();
                x.open("charpter", "id", 2).leaf("data", "dataType", "e", "value", top)
                        .f(top + "技能：" + SKILLS[order[0]][1] + "。").close();
                x.open("charpter", "id", 4).f(skillLines(order[0], order[1])).close();
                x.open("charpter", "id", 5).f(skillLines(order[5], order[4])).close();
                x.open("charpter", "id", 6, "dimensionLength", 1).open("dimension")
                        .leaf("data", "dataType", "e", "value", "与" + top + "技能相匹配的职位：")
                        .f(top + "：" + SKILLS[order[0]][2]).close().close();
                break;
            }
            case 2: {
                String[] v = values(answers, 2001, 8, "012");
                if (v == null) {
                    return null;
                }
                int total = 0;
                for (int dim = 0; dim < 4; dim++) {
                    int raw = Integer.parseInt(v[dim * 2]) + Integer.parseInt(v[dim * 2 + 1]);
                    int scoreOf25 = raw * 25 / 4;
                    total += scoreOf25;
                    x.open("charpter", "id", dim + 1).leaf("data", "dataType", "a", "value", scoreOf25)
                            .f(CREATIVITY[dim][0] + (raw >= 3 ? "较强" : raw >= 2 ? "一般" : "较弱") + "，即" + CREATIVITY[dim][1]
                                    + (raw >= 3 ? "的特点比较明显。" : "的特点还有提升的空间。")).close();
                }
                x.open("charpter", "id", 5).leaf("data", "dataType", "a", "value", total)
                        .f(total >= 75 ? "您的创造力倾向很强。" : total >= 50 ? "您的创造力倾向中等。" : "您的创造力倾向偏弱，可以有意识地培养。").close();
                x.open("charpter", "id", 6).f("多接触新的事物，保持好奇心；遇到问题时尝试多种解决办法；敢于表达与众不同的想法").close();
                break;
            }
            case 3: {
                String[] v = values(answers, 4001, 5, "ABCDE");
                if (v == null) {
                    return null;
                }
                int raw = 0;
                for (String a : v) {
                    raw += 5 - "ABCDE".indexOf(a);
                }
                int person = raw * 174 / 25;
                int percentile = raw * 99 / 25;
                x.open("charpter", "id", 1).leaf("data", "dataType", "a", "value", person)
                        .leaf("data", "dataType", "a", "value", percentile).close();
                x.open("charpter", "id", 2).f(raw >= 20 ? "您能很好地认识和管理自己的情绪，也善于理解他人。"
                        : raw >= 13 ? "您的情绪管理能力处于中等水平，在压力下有时会受情绪影响。"
                        : "您有时难以觉察和控制自己的情绪，与人相处时容易产生误会。").close();
                x.open("charpter", "id", 3).f("1.每天花几分钟回顾自己的情绪变化。2.情绪激动时先停一停再做决定。3.多倾听他人，尝试站在对方的角度思考。").close();
                break;
            }
            case 4: {
                String[] v = values(answers, 5001, 12, "01");
                if (v == null) {
                    return null;
                }
                int[] yes = new int[6];
                for (int k = 0; k < 12; k++) {
                    yes[k / 2] += "1".equals(v[k]) ? 1 : 0;
                }
                int top = 0;
                for (int k = 1; k < 6; k++) {
                    if (yes[k] > yes[top]) {
                        top = k;
                    }
                }
                x.open("charpter", "id", 1).open("data", "dataType", "d", "dimensionLength", 6);
                for (int k = 0; k < 6; k++) {
                    x.leaf("dimension", "title", INTERESTS[k][0], "value", yes[k]);
                }
                x.close().close();
                x.open("charpter", "id", 2).leaf("data", "dataType", "e", "value", INTERESTS[top][0]).close();
                x.open("charpter", "id", 3, "dimensionLength", 1).open("dimension")
                        .leaf("data", "dataType", "e", "value", INTERESTS[top][0])
                        .f(INTERESTS[top][1] + "。").close().close();
                x.open("charpter", "id", 4, "dimensionLength", 1).open("dimension")
                        .leaf("data", "dataType", "e", "value", "推荐与您的兴趣相匹配的职位")
                        .f(INTERESTS[top][0] + "：" + INTERESTS[top][2]).close().close();
                break;
            }
            case 5: {
                String[] v = values(answers, 6001, 4, "1234567");
                if (v == null) {
                    return null;
                }
                // good events put down to oneself and bad ones to circumstances are the optimistic reading
                int score = Integer.parseInt(v[0]) + Integer.parseInt(v[1]) + (8 - Integer.parseInt(v[2])) + (8 - Integer.parseInt(v[3]));
                x.open("charpter", "id", 1).f("你的乐观归因得分为" + score + "分（满分28分）。" + (score >= 20
                        ? "你倾向于把好事归于自己，把坏事看作暂时的、外在的，属于乐观的归因方式。"
                        : score >= 12 ? "你的归因方式比较中性。" : "你倾向于把坏事归于自己，把好事看作偶然，属于悲观的归因方式。")).close();
                break;
            }
            default: {
                String[] v = values(answers, 7001, 5, "ABCDE");
                if (v == null) {
                    return null;
                }
                int score = 0;
                for (String a : v) {
                    score += ("ABCDE".indexOf(a) + 1) * 4;
                }
                x.open("charpter", "id", 1)
                        .f(score >= 80 ? "面对压力时，你通常能保持冷静并积极应对。"
                                : score >= 50 ? "面对压力时，你有时能较好地调整自己，有时会感到紧张。"
                                : "面对压力时，你容易感到紧张不安，需要学习放松和调整的方法。")
                        .leaf("data", "dataType", "a", "value", score).close();
                break;
            }
        }
        x.close();
        return x.toString();
    }

    private static String skillLines(int a, int b) {
        return SKILLS[a][0] + "：" + SKILLS[a][1] + "。" + SKILLS[b][0] + "：" + SKILLS[b][1] + "。";
    }

    private static boolean sameChars(String a, String b) {
        char[] x = a.toCharArray();
        char[] y = b.toCharArray();
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }

    /** The report XML as the app's report parsers read it: elements with attributes, <data dataType="f"> holding a <value>. */
    static final class Xml {
        private final StringBuilder sb = new StringBuilder();
        private final List<String> open = new ArrayList<String>();

        Xml open(String name, Object... attrs) {
            start(name, attrs);
            sb.append('>');
            open.add(name);
            return this;
        }

        Xml leaf(String name, Object... attrs) {
            start(name, attrs);
            sb.append("/>");
            return this;
        }

        /** <data dataType="f"><value>text</value></data> */
        Xml f(String text) {
            open("data", "dataType", "f");
            sb.append("<value>");
            escape(text);
            sb.append("</value>");
            return close();
        }

        Xml close() {
            sb.append("</").append(open.remove(open.size() - 1)).append('>');
            return this;
        }

        private void start(String name, Object[] attrs) {
            sb.append('<').append(name);
            for (int k = 0; k + 1 < attrs.length; k += 2) {
                sb.append(' ').append(attrs[k]).append("=\"");
                escape(String.valueOf(attrs[k + 1]));
                sb.append('"');
            }
        }

        private void escape(String s) {
            for (int k = 0; k < s.length(); k++) {
                char ch = s.charAt(k);
                switch (ch) {
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '&': sb.append("&amp;"); break;
                    case '"': sb.append("&quot;"); break;
                    default: sb.append(ch);
                }
            }
        }

        @Override
        public String toString() {
            return sb.toString();
        }
    }

    // ---- invite-reward prizes ----

    /**
     * A prize's state for the user: 1 可兑换, 2 已兑换 (the user has it), 3 不可兑换 (too few 元宝),
     * 4 已兑完 (no stock), 5 已结束 (past its end time).
     */
    static String prizeState(Call c, String userId, JsonObject prize) {
        String code = s(prize, "prizecode");
        if (c.store.count("consumptions", r -> userId.equals(s(r, "userId")) && code.equals(s(r, "prizecode"))) > 0) {
            return "2";
        }
        if (s(prize, "endtime").length() > 0 && s(prize, "endtime").compareTo(Store.now()) < 0) {
            return "5";
        }
        if (i(prize, "stock") <= 0) {
            return "4";
        }
        if (UserArea.ingots(c, userId) < i(prize, "ingot")) {
            return "3";
        }
        return "1";
    }

    /** isw.user.prize.list(userid): the user's invite code and each prize with its state for the user. */
    static Reply prizeList(Call c) {
        String userId = c.param("userid", "");
        JsonObject user = c.store.user(userId);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        El body = El.body().put("invitecode", s(user, "invitecode"));
        El list = body.add("ingotprizes");
        for (JsonObject prize : c.store.table("prizes")) {
            list.add("ingotprize").put("prizecode", s(prize, "prizecode")).put("prizename", s(prize, "prizename"))
                    .put("ingot", s(prize, "ingot")).put("exchangestate", prizeState(c, userId, prize));
        }
        return Reply.ok(body);
    }

    /** isw.user.prize.exchange(userid, prizecode): spends the 元宝 on a prize in stock (table consumptions). */
    static Reply prizeExchange(Call c) {
        String userId = c.param("userid", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject prize = c.store.find("prizes", "prizecode", c.param("prizecode", ""));
        if (prize == null) {
            return Reply.fail("没有该奖品");
        }
        String state = prizeState(c, userId, prize);
        if (!"1".equals(state)) {
            return Reply.fail("2".equals(state) ? "您已兑换过该奖品" : "3".equals(state) ? "元宝不足，无法兑换"
                    : "4".equals(state) ? "该奖品已兑完" : "兑换活动已结束");
        }
        prize.addProperty("stock", i(prize, "stock") - 1);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("createtime", Store.now());
        row.addProperty("prizecode", s(prize, "prizecode"));
        row.addProperty("prizename", s(prize, "prizename"));
        row.addProperty("ingot", s(prize, "ingot"));
        c.store.insert("consumptions", row);
        return Reply.ok();
    }

    // ---- customised career talks (a paid product) ----

    /** Whether the user holds one of the products (table productOrders; only a paid order puts one there). */
    static boolean subscribed(Store store, String userId, String productCodes) {
        List<String> codes = Arrays.asList(productCodes.split(","));
        return store.count("productOrders", o -> userId.equals(s(o, "userId")) && codes.contains(s(o, "productCode"))) > 0;
    }

    /** Gateway /campusTalk/isSubscribe(userId, productCodes): state 1 when the user holds one of the products. */
    static Reply isSubscribe(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", subscribed(c.store, userId, c.param("productCodes", "2,3")) ? "1" : "0");
        return Reply.ok(data);
    }

    /**
     * Gateway /campusTalk/delOrAddcustomize(userId, delUniversityIds, addUniversityIds): removes and
     * adds schools of the user's customisation (ids comma-terminated); needs the paid product.
     */
    static Reply delOrAddCustomize(Call c) {
        String userId = c.param("userId", "");
        if (c.store.user(userId) == null) {
            return Reply.fail("请先登录");
        }
        if (!subscribed(c.store, userId, "2,3")) {
            return Reply.fail(PaidArea.UNPAID, "请先订购定制宣讲会");
        }
        List<String> del = ids(c.param("delUniversityIds", ""));
        List<String> add = ids(c.param("addUniversityIds", ""));
        for (String id : add) {
            if (c.store.byId("universities", id) == null) {
                return Reply.fail("学校不存在");
            }
        }
        c.store.delete("customSchools", r -> userId.equals(s(r, "userId")) && del.contains(s(r, "universityId")));
        for (String id : add) {
            if (c.store.count("customSchools", r -> userId.equals(s(r, "userId")) && id.equals(s(r, "universityId"))) == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("universityId", id);
                c.store.insert("customSchools", row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isOrdering", "1");
        return Reply.ok(data);
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<String>();
        for (String id : list.split(",")) {
            if (id.trim().length() > 0) {
                out.add(id.trim());
            }
        }
        return out;
    }
}
