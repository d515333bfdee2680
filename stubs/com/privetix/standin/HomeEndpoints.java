// Stand-in for the app's backend servers: the endpoints of the home tab and the school library.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/
// (home.json: the exam calendar, the WeChat contact ids, study records, majors, schools and their articles, and one
// more account).
// Followed schools (followSchools) and the target school (targetSchool) are stored on the user and read back.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;

final class HomeEndpoints {

    /** The first entry of the area filter (assets/city.json), which stands for every area. */
    private static final String ALL_AREAS = "全部";

    private final Endpoints e;

    private HomeEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        HomeEndpoints h = new HomeEndpoints(e);
        e.users.addAll(e.server.seed("homeUsers").getAsJsonArray());
        // calendars
        e.on("app/verson1/calendar", h::examCalendar);
        e.on("app/index/month-record", h::monthRecord);
        // WeChat contact ids (InitWeChatData): wechat1 an id, wechat2 to wechat4 an id with its QR picture
        e.on("app/index/get-chat-number", r -> StandInServer.ok(e.server.seed("chatNumbers")));
        // majors
        e.on("app/verson1/school-class", h::majorTree);
        e.on("app/verson1/class", h::findMajor);
        e.on("app/verson1/school1", h::schoolsByMajor);
        // school library
        e.on("app/school-lib/school-list1", h::schoolList);
        e.on("app/school-lib/school-detail", h::schoolDetail);
        e.on("app/school-lib/article-list", h::schoolArticles);
        e.on("app/school-lib/article-detail", h::schoolArticle);
        e.on("app/school-lib/collect-school", h::collectSchool);
        e.on("app/school-lib/set-goal", h::setGoal);
    }

    // ---- calendars ----

    /** ExamCalenderData: the steps of the unified exam and of the recommended admission. */
    private JsonObject examCalendar(StandInServer.Request r) {
        return StandInServer.ok(e.server.seed("examCalendar"));
    }

    /**
     * LearnCalenderLearnData of the user: record[0].today holds the counts of the asked day (none for day 0),
     * record[1].total the counts of every day so far; month one sign per day of the asked month (1 = studied).
     * Seed records are dated by days before today.
     */
    private JsonObject monthRecord(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        YearMonth month = YearMonth.of(r.intParam("year", 0), r.intParam("month", 1));
        int day = r.intParam("day", 0);
        LocalDate today = Endpoints.today();
        LocalDate asked = day == 0 ? null : month.atDay(Math.min(day, month.lengthOfMonth()));
        int[] dayCounts = new int[3];
        int[] totalCounts = new int[3];
        boolean[] studied = new boolean[month.lengthOfMonth() + 1];
        for (JsonElement element : e.server.seed("learnRecords").getAsJsonArray()) {
            JsonObject record = element.getAsJsonObject();
            if (!Endpoints.str(record, "uid").equals(Endpoints.str(user, "uid"))) {
                continue;
            }
            LocalDate date = today.minusDays(record.get("daysAgo").getAsInt());
            int[] counts = {record.get("words").getAsInt(), record.get("sentence").getAsInt(), record.get("question").getAsInt()};
            for (int i = 0; i < 3; i++) {
                totalCounts[i] += counts[i];
                if (date.equals(asked)) {
                    dayCounts[i] += counts[i];
                }
            }
            if (YearMonth.from(date).equals(month)) {
                studied[date.getDayOfMonth()] = true;
            }
        }
        JsonArray record = new JsonArray();
        JsonObject ofDay = new JsonObject();
        ofDay.add("today", counts(dayCounts));
        record.add(ofDay);
        JsonObject total = new JsonObject();
        total.add("total", counts(totalCounts));
        record.add(total);
        JsonArray days = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", studied[d] ? 1 : 0);
            days.add(sign);
        }
        JsonObject o = new JsonObject();
        o.add("record", record);
        o.add("month", days);
        return StandInServer.ok(o);
    }

    private static JsonObject counts(int[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("words", String.valueOf(c[0]));
        o.addProperty("sentence", String.valueOf(c[1]));
        o.addProperty("question", String.valueOf(c[2]));
        return o;
    }

    // ---- majors ----

    /** SchoolMajorListData: the three-level major tree of one degree type (pid). */
    private JsonObject majorTree(StandInServer.Request r) {
        JsonElement tree = e.server.seed("majorTypes").getAsJsonObject().get(String.valueOf(r.intParam("pid", 738)));
        if (tree == null) {
            return StandInServer.fail(0, "没有该学位类型的专业");
        }
        JsonObject o = new JsonObject();
        o.add("data", tree);
        return StandInServer.ok(o);
    }

    /** A list of SchoolMajorListData.DataBean: the majors of the degree type pid whose name holds the text; pid marks the type. */
    private JsonObject findMajor(StandInServer.Request r) {
        String pid = String.valueOf(r.intParam("pid", 738));
        String name = r.text("name");
        JsonArray found = new JsonArray();
        JsonElement tree = e.server.seed("majorTypes").getAsJsonObject().get(pid);
        if (tree != null && !name.isEmpty()) {
            for (JsonElement first : tree.getAsJsonArray()) {
                for (JsonElement second : first.getAsJsonObject().getAsJsonArray("class")) {
                    for (JsonElement third : second.getAsJsonObject().getAsJsonArray("class")) {
                        JsonObject major = third.getAsJsonObject();
                        if (Endpoints.str(major, "name").contains(name)) {
                            JsonObject item = Endpoints.pick(major, "id", "name");
                            item.addProperty("pid", pid);
                            found.add(item);
                        }
                    }
                }
            }
        }
        return StandInServer.ok(found);
    }

    /** School: one page of the schools offering the major named (name) that match the area, type and charact_type filters. */
    private JsonObject schoolsByMajor(StandInServer.Request r) {
        String major = r.param("name") == null ? "" : r.param("name");
        JsonObject user = e.me(r);
        JsonArray found = new JsonArray();
        for (JsonElement element : e.server.seed("schools").getAsJsonArray()) {
            JsonObject school = element.getAsJsonObject();
            if (Endpoints.contains(school.getAsJsonArray("majors"), major) && matches(school, r)) {
                found.add(schoolBean(school, user));
            }
        }
        return StandInServer.ok(schoolPage(found, r.intParam("page", 1)));
    }

    // ---- school library ----

    /**
     * SchoolBaseData: one page of the schools matching the filters and the key, the user's target school (user_choice)
     * and the schools the user follows (collect).
     */
    private JsonObject schoolList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        String key = r.text("key");
        JsonArray found = new JsonArray();
        for (JsonElement element : e.server.seed("schools").getAsJsonArray()) {
            JsonObject school = element.getAsJsonObject();
            if (Endpoints.str(school, "name").contains(key) && matches(school, r)) {
                found.add(schoolBean(school, user));
            }
        }
        JsonObject o = new JsonObject();
        o.add("school", schoolPage(found, r.intParam("page", 1)));
        JsonObject target = user == null ? null : school(targetId(user));
        o.add("user_choice", target == null ? JsonNull.INSTANCE : schoolBean(target, user));
        JsonArray collect = new JsonArray();
        if (user != null && user.has("followSchools")) {
            for (JsonElement id : user.getAsJsonArray("followSchools")) {
                collect.add(schoolBean(school(id.getAsString()), user));
            }
        }
        o.add("collect", collect);
        return StandInServer.ok(o);
    }

    /** SchoolDetailData: the school, its articles by type (desc 1, score 2, files 3) and the user's target school (choice). */
    private JsonObject schoolDetail(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject school = school(r.param("id"));
        if (school == null) {
            return StandInServer.fail(0, "没有找到该院校");
        }
        JsonObject article = new JsonObject();
        article.add("desc", articles(Endpoints.str(school, "id"), 1));
        article.add("score", articles(Endpoints.str(school, "id"), 2));
        article.add("files", articles(Endpoints.str(school, "id"), 3));
        JsonObject o = new JsonObject();
        o.add("school", schoolBean(school, user));
        o.add("article", article);
        String target = user == null ? null : targetId(user);
        if (target != null) {
            JsonObject choice = new JsonObject();
            choice.addProperty("school_id", target);
            o.add("choice", choice);
        } else {
            o.add("choice", JsonNull.INSTANCE);
        }
        return StandInServer.ok(o);
    }

    /** A BaseResult inside the envelope, holding one page of the school's articles of one type (SchoolItemData). */
    private JsonObject schoolArticles(StandInServer.Request r) {
        JsonArray all = articles(r.param("school_id"), r.intParam("type", 0));
        return StandInServer.ok(StandInServer.ok(StandInServer.page(all, r.intParam("page", 1), Endpoints.PAGE_SIZE)));
    }

    /** SchoolArticleDetailData: the title and HTML content of one school article. */
    private JsonObject schoolArticle(StandInServer.Request r) {
        JsonObject found = Endpoints.byId(e.server.seed("schoolArticles").getAsJsonArray(), r.param("id"));
        if (found == null) {
            return StandInServer.fail(0, "文章不存在");
        }
        JsonObject o = new JsonObject();
        o.add("article", Endpoints.pick(found, "title", "content"));
        return StandInServer.ok(o);
    }

    /** Follows the school, or unfollows it when the user follows it already. */
    private JsonObject collectSchool(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject school = school(r.param("id"));
        if (school == null) {
            return StandInServer.fail(0, "没有找到该院校");
        }
        boolean followed = !Endpoints.toggle(Endpoints.list(user, "followSchools"), Endpoints.str(school, "id"));
        return StandInServer.ok(followed ? "取消关注" : "已关注");
    }

    /** Stores the school (id) and, when sent, the major (major_id) as the user's target; the home header then shows it. */
    private JsonObject setGoal(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject school = school(r.param("id"));
        if (school == null) {
            return StandInServer.fail(0, "请选择目标院校");
        }
        JsonObject target = new JsonObject();
        target.addProperty("school_id", Integer.parseInt(Endpoints.str(school, "id")));
        target.addProperty("name", Endpoints.str(school, "name"));
        if (r.param("major_id") != null) {
            target.addProperty("major_id", r.param("major_id"));
        }
        user.add("targetSchool", target);
        return StandInServer.ok(new JsonObject());
    }

    // ---- helpers ----

    /** Area ("" or 全部 for all), type (the belong index, "" for all) and charact_type (a level index, "" for all). */
    private static boolean matches(JsonObject school, StandInServer.Request r) {
        String area = r.text("area");
        String type = r.text("type");
        String level = r.text("charact_type");
        return (area.isEmpty() || area.equals(ALL_AREAS) || area.equals(Endpoints.str(school, "area")))
                && (type.isEmpty() || type.equals(Endpoints.str(school, "belong")))
                && (level.isEmpty() || Endpoints.contains(school.getAsJsonArray("levels"), level));
    }

    /** A SchoolBean: is_collect "1" when the user follows the school, is_mark "1" when it is the user's target. */
    private JsonObject schoolBean(JsonObject school, JsonObject user) {
        String id = Endpoints.str(school, "id");
        JsonObject o = Endpoints.pick(school, "id", "name", "tag", "area", "charact_name");
        o.addProperty("img", "/uploads/school/" + id + ".png");
        boolean followed = user != null && user.has("followSchools") && Endpoints.contains(user.getAsJsonArray("followSchools"), id);
        o.addProperty("is_collect", followed ? "1" : "0");
        o.addProperty("is_mark", user != null && id.equals(targetId(user)) ? "1" : "0");
        return o;
    }

    /** School (a page of schools): count, currentPage and page as text, totalPage as a number. */
    private static JsonObject schoolPage(JsonArray all, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(all.size()));
        o.addProperty("currentPage", String.valueOf(page));
        o.addProperty("page", String.valueOf(Endpoints.PAGE_SIZE));
        o.addProperty("totalPage", (all.size() + Endpoints.PAGE_SIZE - 1) / Endpoints.PAGE_SIZE);
        o.add("data", StandInServer.page(all, page, Endpoints.PAGE_SIZE));
        return o;
    }

    private JsonObject school(String id) {
        return id == null ? null : Endpoints.byId(e.server.seed("schools").getAsJsonArray(), id.trim());
    }

    /** The id of the user's target school, or null. */
    private static String targetId(JsonObject user) {
        JsonElement target = user.get("targetSchool");
        return target != null && target.isJsonObject() ? Endpoints.str(target.getAsJsonObject(), "school_id") : null;
    }

    /** The school's articles of one type as SchoolItemData (id, title). */
    private JsonArray articles(String schoolId, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement element : e.server.seed("schoolArticles").getAsJsonArray()) {
            JsonObject a = element.getAsJsonObject();
            if (Endpoints.str(a, "schoolId").equals(schoolId) && a.get("type").getAsInt() == type) {
                out.add(Endpoints.pick(a, "id", "title"));
            }
        }
        return out;
    }
}
