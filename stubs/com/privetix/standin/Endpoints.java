// Stand-in for the app's backend servers, part two: the endpoints of the stand-in server (StandInServer holds the plumbing).
// Only what the app calls: here the five main tabs as they open (logged out and logged in) and the password login, the rest in one class per area.
// Every answer is computed from the seed file (stubs/standin/seed.json), what is kept in memory here and the request:
// paging by page/pageSize, filtering by type/label/subject/key, the logged-in user from the `token` header.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

final class Endpoints {

    /** Page size of the lists whose request names none. */
    static final int PAGE_SIZE = 10;
    static final String NOT_LOGGED_IN = "请先登录";

    final StandInServer server;
    final JsonObject config;
    /** Accounts and forum members; the app's changes to them land here. */
    final JsonArray users;
    /** Forum posts with their likes and replies. */
    final JsonArray posts;
    /** Questions of the Q&A (智能问答) with their answers. */
    final JsonArray questions;
    /** Session key (the `token` header) to user. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** Uploaded study-record files by their path (record/<uid>/<file name>), as the download serves them. */
    final Map<String, JsonObject> records = new HashMap<>();
    /** Images uploaded for forum posts, questions and answers, head images and feedback, by the path the upload answered. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    private Endpoints(StandInServer server) {
        this.server = server;
        config = server.seed("config").getAsJsonObject();
        users = server.seed("users").getAsJsonArray();
        posts = server.seed("posts").getAsJsonArray();
        questions = server.seed("questions").getAsJsonArray();
    }

    static void register(StandInServer s) {
        Endpoints e = new Endpoints(s);
        // accounts (auth host, then app host)
        e.on("cn/ssl-app-api/login", e::login);
        e.on("app/api/user-info", e::userInfo);
        // tab 0: home
        e.on("app/index/init-data", e::initData);
        e.on("app/index/ad", e::tikuAd);
        e.on("app/verson2/index-banner", e::indexBanner);
        e.on("app/index/synchronous-data", e::syncRecords);
        e.on("record/*", e::syncedRecords);
        // tab 0 and tab 3: exam news, knowledge, encyclopedia, downloads (forum host)
        e.on("app/cet-news/preparation", e::preparation);
        e.on("app/cet-news/know-list", e::knowList);
        e.on("app/cet-news/content-list", e::contentList);
        e.on("app/post/post-list", e::resourceList);
        // tab 1: courses
        e.on("app/verson2/course-banner", e::courseBanner);
        e.on("app/course/course-choice", e::courseChoice);
        e.on("app/course/live-course", e::liveCourses);
        e.on("app/user/my-class", e::myClass);
        e.on("app/user/my-active-class", e::myActiveClass);
        // tab 2: forum
        e.on("app/bbs/gossip-list", e::gossipList);
        // tab 2, second page: Q&A (ai host)
        e.on("cn/app-api/ai-index", e::aiInit);
        e.on("cn/app-api/submit-question", e::aiQuestionTypes);
        e.on("cn/app-api/answer-count", e::aiAnswerCount);
        e.on("cn/app-api/home-page", e::aiHomePage);
        // tab 4: personal center
        e.on("app/user/index", e::personIndex);
        // the endpoints of each area, one class each
        AccountEndpoints.register(e);
        HomeEndpoints.register(e);
        TikuEndpoints.register(e);
        CourseEndpoints.register(e);
        OrderEndpoints.register(e);
        ForumEndpoints.register(e);
        QaEndpoints.register(e);
        StudyEndpoints.register(e);
        SelfStudyEndpoints.register(e);
        PersonEndpoints.register(e);
    }

    /** Handlers run one at a time, so the in-memory state needs no further locking. */
    void on(String path, StandInServer.Route route) {
        server.route(path, request -> {
            synchronized (this) {
                return route.handle(request);
            }
        });
    }

    // ---- accounts ----

    private JsonObject login(StandInServer.Request r) {
        String name = r.text("userName");
        String pass = r.param("userPass") == null ? "" : r.param("userPass");
        if (name.isEmpty() || pass.isEmpty()) {
            return StandInServer.fail(0, "请输入账号和密码");
        }
        JsonObject user = null;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("password") && (name.equals(str(u, "phone")) || name.equals(str(u, "email")) || name.equals(str(u, "username")))) {
                user = u;
            }
        }
        if (user == null || !pass.equals(str(user, "password"))) {
            return StandInServer.fail(0, "账号或密码错误");
        }
        return login(user);
    }

    /** Logs the user in: a new session key, answered with the User bean. */
    JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return StandInServer.ok(userBean(user, token));
    }

    private JsonObject userInfo(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        return StandInServer.ok(userBean(user, r.headers.get("token")));
    }

    /** The User bean: ids as numeric strings, my_through the base64 of the password. */
    JsonObject userBean(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("token", token);
        o.addProperty("username", str(u, "username"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("image", str(u, "image"));
        o.addProperty("phone", str(u, "phone"));
        o.addProperty("email", str(u, "email"));
        o.addProperty("userPass", str(u, "password"));
        o.addProperty("my_through", Base64.getEncoder().encodeToString(str(u, "password").getBytes(StandardCharsets.UTF_8)));
        o.addProperty("integral", str(u, "integral"));
        o.addProperty("survey", str(u, "survey"));
        o.addProperty("wechat", str(config, "wechat"));
        return o;
    }

    // ---- tab 0: home ----

    /** InitData: days to the next exam, the target school of the user and this week's study days. */
    private JsonObject initData(StandInServer.Request r) {
        JsonObject user = me(r);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        LocalDate exam = MonthDay.parse("--" + str(config, "examDate")).atYear(today.getYear());
        if (exam.isBefore(today)) {
            exam = exam.plusYears(1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("due_date", String.valueOf(exam.atStartOfDay(zone).toEpochSecond()));
        o.addProperty("wechat", str(config, "wechat"));
        o.addProperty("app_open_stage", config.get("appOpenStage").getAsInt());
        o.addProperty("self_learn_num", String.valueOf(sessions.size()));
        JsonObject school = new JsonObject();
        JsonElement target = user == null ? null : user.get("targetSchool");
        boolean chosen = target != null && target.isJsonObject();
        school.addProperty("sign", chosen ? 1 : 0);
        school.add("attribute", chosen ? target.deepCopy() : JsonNull.INSTANCE);
        o.add("school", school);
        JsonArray week = new JsonArray();
        JsonArray studied = user != null && user.has("studyDays") ? user.getAsJsonArray("studyDays") : new JsonArray();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            JsonObject d = new JsonObject();
            d.addProperty("done", contains(studied, day.toString()) ? 1 : 0);
            d.addProperty("start", day.atStartOfDay(zone).toEpochSecond());
            week.add(d);
        }
        o.add("week_record", week);
        return StandInServer.ok(o);
    }

    private JsonObject tikuAd(StandInServer.Request r) {
        return StandInServer.ok(server.seed("ad"));
    }

    /** CourseIndexBean, of which the home screen shows the banner. */
    private JsonObject indexBanner(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        o.add("banner", server.seed("homeBanners"));
        o.add("data", new JsonArray());
        o.add("live", new JsonArray());
        return StandInServer.ok(o);
    }

    /**
     * Keeps the uploaded study-record file (the part is named after the app's json argument, "upload")
     * under record/<uid>/<file name>; a device with no login syncs under uid 0. The app then downloads it
     * from that path on the sync host.
     */
    private JsonObject syncRecords(StandInServer.Request r) {
        JsonObject user = me(r);
        String file = r.param("upload") == null ? "db.txt" : r.param("upload");
        String path = "record/" + (user == null ? "0" : str(user, "uid")) + "/" + file;
        String content = r.files.get("upload");
        records.put(path, content == null || content.isEmpty() ? new JsonObject() : JsonParser.parseString(content).getAsJsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("filePath", path);
        return StandInServer.ok(o);
    }

    /** The server's copy of an uploaded record file (a bare FileRecordDown: the answer lists renamed answer_question / answer_single). */
    private JsonObject syncedRecords(StandInServer.Request r) {
        JsonObject up = records.get(r.path);
        if (up == null) {
            return null;
        }
        JsonObject down = new JsonObject();
        down.add("collect", up.get("collect"));
        down.add("answer_question", up.get("question"));
        down.add("answer_single", up.get("single"));
        down.add("subject", up.get("subject"));
        return StandInServer.raw(down);
    }

    // ---- tab 0 and tab 3: articles and downloads ----

    /** RemarksIndexBean: the banners and one page of exam news (type 596); past the last page the list is null. */
    private JsonObject preparation(StandInServer.Request r) {
        JsonArray page = StandInServer.page(articles("596"), r.intParam("page", 1), PAGE_SIZE);
        JsonObject o = new JsonObject();
        o.add("banner", server.seed("remarksBanners"));
        o.add("data", page.size() == 0 ? JsonNull.INSTANCE : page);
        return StandInServer.ok(o);
    }

    /** RemarksPagenationBean: one page of study knowledge (type 616). */
    private JsonObject knowList(StandInServer.Request r) {
        return paged("data", articles("616"), r);
    }

    /** List of EncyclopediaBean: one page of the articles of the asked type. */
    private JsonObject contentList(StandInServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.page(articles(r.param("type")), r.intParam("page", 1), PAGE_SIZE)) {
            out.add(pick(e.getAsJsonObject(), "id", "title", "image", "viewCount"));
        }
        return StandInServer.ok(out);
    }

    /** A bare list of DownDataBean: the resources of the section selectId whose title holds key, paged by page/pageSize. */
    private JsonObject resourceList(StandInServer.Request r) {
        String key = r.text("key");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.seed("resources").getAsJsonArray()) {
            JsonObject res = e.getAsJsonObject();
            if (str(res, "selectId").equals(r.param("selectId")) && str(res, "title").contains(key)) {
                found.add(pick(res, "id", "title", "dateTime", "viewCount", "imageContent"));
            }
        }
        return StandInServer.raw(StandInServer.page(found, r.intParam("page", 1), r.intParam("pageSize", PAGE_SIZE)));
    }

    /** The seed articles of one type, in seed order (newest first), as RemarksItemBean fields. */
    private JsonArray articles(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed("articles").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals(type)) {
                out.add(pick(a, "id", "title", "image", "createTime", "viewCount", "alt"));
            }
        }
        return out;
    }

    // ---- tab 1: courses ----

    /** CourseTopBanner: the free trial lesson of the asked subject, else the first one. */
    private JsonObject courseBanner(StandInServer.Request r) {
        JsonArray all = server.seed("freeListen").getAsJsonArray();
        JsonElement banner = all.get(0);
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), "subject").equals(r.param("subject"))) {
                banner = e;
            }
        }
        JsonObject o = new JsonObject();
        o.add("banner", banner);
        return StandInServer.ok(o);
    }

    /** CoursePagenationBean of system courses: type 6 is every subject, another type one subject; cate narrows further. */
    private JsonObject courseChoice(StandInServer.Request r) {
        int type = r.intParam("type", 6);
        String cate = r.param("cate") == null ? "" : r.param("cate");
        JsonArray found = new JsonArray();
        for (JsonElement e : server.seed("courses").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if ((type == 6 || c.get("subject").getAsInt() == type) && (cate.isEmpty() || cate.equals(str(c, "cate")))) {
                found.add(c);
            }
        }
        return StandInServer.ok(coursePage(found, r.intParam("page", 1)));
    }

    /** CoursePagenationBean of public and live courses; buy_sign "1" marks those the user signed up for. */
    private JsonObject liveCourses(StandInServer.Request r) {
        JsonObject user = me(r);
        JsonArray signed = user != null && user.has("liveSignUps") ? user.getAsJsonArray("liveSignUps") : new JsonArray();
        JsonArray all = server.seed("liveCourses").getAsJsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("buy_sign", contains(signed, str(c, "id")) ? "1" : "0");
        }
        return StandInServer.ok(coursePage(all, r.intParam("page", 1)));
    }

    static JsonObject coursePage(JsonArray all, int page) {
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.add("data", StandInServer.page(all, page, PAGE_SIZE));
        return o;
    }

    /** PersonCourseBean: the system courses the user has orders for, with the order's id and status, and the course's live room. */
    private JsonObject myClass(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        if (user.has("orders")) {
            for (JsonElement e : user.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                JsonObject course = course(str(order, "courseId"));
                if (course != null) {
                    JsonObject item = personCourse(course);
                    item.addProperty("orderId", str(order, "orderId"));
                    item.addProperty("orderNumber", "KY" + str(order, "orderId"));
                    item.addProperty("ostatus", str(order, "ostatus"));
                    item.addProperty("live_sign", course.has("live_sign") ? course.get("live_sign").getAsInt() : 0);
                    JsonElement room = server.seed("liveRooms").getAsJsonObject().get(str(course, "id"));
                    if (room != null) {
                        JsonObject live = new JsonObject();
                        live.addProperty("sdk", room.getAsString());
                        item.add("live", live);
                    }
                    out.add(item);
                }
            }
        }
        JsonObject o = personCourses(out);
        // The live classroom's signature of the user, which the app keeps for entering a course's live room.
        o.addProperty("user_sig", "sig" + str(user, "uid"));
        return StandInServer.ok(o);
    }

    /** PersonCourseBean: the public and live courses the user signed up for. */
    private JsonObject myActiveClass(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        if (user.has("liveSignUps")) {
            for (JsonElement e : user.getAsJsonArray("liveSignUps")) {
                JsonObject course = byId(server.seed("liveCourses").getAsJsonArray(), e.getAsString());
                if (course != null) {
                    JsonObject item = personCourse(course);
                    item.addProperty("buy_sign", "1");
                    out.add(item);
                }
            }
        }
        return StandInServer.ok(personCourses(out));
    }

    /** A system, public, live or MBA course of the seed (courses, liveCourses, mbaCourses) by id, or null. */
    JsonObject course(String id) {
        for (String section : new String[]{"courses", "liveCourses", "mbaCourses"}) {
            JsonObject c = byId(server.seed(section).getAsJsonArray(), id);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** A course as PersonCourseItemBean: there `teacher` is the list and `teacherId` a text of the names. */
    private static JsonObject personCourse(JsonObject c) {
        JsonObject item = pick(c, "id", "title", "type", "thumbImg", "classOpenTime", "classCloseTime", "classNum", "money");
        JsonArray teachers = c.has("teacherId") ? c.getAsJsonArray("teacherId") : new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement t : teachers) {
            names.add(str(t.getAsJsonObject(), "name"));
        }
        item.add("teacher", teachers.deepCopy());
        item.addProperty("teacherId", String.join(",", names));
        return item;
    }

    private static JsonObject personCourses(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("data", items);
        o.addProperty("user_sig", "");
        return o;
    }

    // ---- tab 2: forum ----

    /**
     * DiscussBaseBean with one page of posts. type 1 is hot (most likes and replies first), 2 all (newest first),
     * 3 the posts of the people the user follows (needs login); without a type, label 1 to 4 picks the posts of that label.
     */
    private JsonObject gossipList(StandInServer.Request r) {
        JsonObject user = me(r);
        String type = r.param("type");
        int label = r.intParam("label", 0);
        if ("3".equals(type) && user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        JsonArray follows = user != null && user.has("follows") ? user.getAsJsonArray("follows") : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            if ("3".equals(type) && !contains(follows, str(p, "uid"))) {
                continue;
            }
            if (label != 0 && p.get("label").getAsInt() != label) {
                continue;
            }
            found.add(p);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(p -> -Long.parseLong(str(p, "createTime")));
        if ("1".equals(type)) {
            found.sort(Comparator.<JsonObject>comparingInt(p -> -(p.getAsJsonArray("likes").size() + p.getAsJsonArray("reply").size()))
                    .thenComparing(newest));
        } else {
            found.sort(newest);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : found) {
            list.add(discussBean(p, user));
        }
        JsonObject o = new JsonObject();
        o.addProperty("replyNum", user == null ? 0 : repliesTo(str(user, "uid")));
        o.addProperty("hotNum", posts.size());
        o.addProperty("followNum", String.valueOf(follows.size()));
        o.add("tips", new JsonObject());
        o.add("gossip", JsonNull.INSTANCE);
        o.add("data", StandInServer.page(list, r.intParam("page", 1), r.intParam("pageSize", PAGE_SIZE)));
        o.add("replyContent", JsonNull.INSTANCE);
        return StandInServer.ok(o);
    }

    /** A post as DiscussBean, with the publisher's name and head, and the like and follow state of the asking user. */
    JsonObject discussBean(JsonObject p, JsonObject user) {
        String me = user == null ? "" : str(user, "uid");
        JsonObject author = byUid(str(p, "uid"));
        JsonObject o = pick(p, "id", "uid", "content", "createTime", "label", "viewCount", "image");
        o.addProperty("title", "");
        o.addProperty("publisher", str(author, "nickname"));
        o.addProperty("icon", str(author, "image").replaceFirst("^/", ""));
        o.addProperty("replyNum", p.getAsJsonArray("reply").size());
        o.addProperty("likeNum", String.valueOf(p.getAsJsonArray("likes").size()));
        o.addProperty("likeId", contains(p.getAsJsonArray("likes"), me));
        o.addProperty("checkFollow", user != null && user.has("follows") && contains(user.getAsJsonArray("follows"), str(p, "uid")));
        JsonArray replies = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("reply")) {
            replies.add(replyBean(e.getAsJsonObject(), me));
        }
        o.add("reply", replies);
        return o;
    }

    /** A reply as ReplyBean, with the names and head of its writer and of the user it answers, and its likes (pid: the reply it answers). */
    JsonObject replyBean(JsonObject reply, String me) {
        JsonObject writer = byUid(str(reply, "uid"));
        JsonObject o = pick(reply, "id", "uid", "content", "createTime", "pid");
        o.addProperty("uName", str(writer, "nickname"));
        o.addProperty("nickname", str(writer, "nickname"));
        o.addProperty("userImage", str(writer, "image"));
        String to = str(reply, "replyUser");
        o.addProperty("replyUser", to);
        o.addProperty("replyName", to.isEmpty() ? "" : str(byUid(to), "nickname"));
        o.addProperty("replyUserName", to.isEmpty() ? "" : str(byUid(to), "nickname"));
        JsonArray likes = reply.has("likes") ? reply.getAsJsonArray("likes") : new JsonArray();
        o.addProperty("fine", String.valueOf(likes.size()));
        o.addProperty("likeId", contains(likes, me));
        o.add("toReply", new JsonArray());
        return o;
    }

    /** Replies by others to the user: on the user's posts (unless addressed to someone else), or addressed to the user. */
    private int repliesTo(String uid) {
        int n = 0;
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement re : p.getAsJsonArray("reply")) {
                if (isReplyTo(p, re.getAsJsonObject(), uid)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Whether the reply to the post is one by someone else to the user: on the user's post (unless addressed to someone else), or addressed to the user. */
    static boolean isReplyTo(JsonObject post, JsonObject reply, String uid) {
        String to = str(reply, "replyUser");
        boolean toMe = to.isEmpty() ? str(post, "uid").equals(uid) : to.equals(uid);
        return toMe && !str(reply, "uid").equals(uid);
    }

    // ---- tab 2, second page: Q&A ----

    /** The bare AiInitBean: the Q&A host learns the logged-in user (the uid sent must be that user's). */
    private JsonObject aiInit(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null || !str(user, "uid").equals(r.param("uid"))) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(user, "uid"));
        o.addProperty("nickname", str(user, "nickname"));
        // The user's Q&A service: 1 a student, 2 a student whose service has expired, 0 not a student (qaMembers).
        JsonObject member = null;
        for (JsonElement e : server.seed("qaMembers").getAsJsonArray()) {
            member = str(e.getAsJsonObject(), "uid").equals(str(user, "uid")) ? e.getAsJsonObject() : member;
        }
        o.addProperty("status", member == null ? 0 : member.get("status").getAsInt());
        return StandInServer.raw(o);
    }

    /** RoomQuestionTypeBean: the sections a question can be asked in and the sources it can come from. */
    private JsonObject aiQuestionTypes(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        o.add("section", server.seed("qaSections"));
        o.add("source", server.seed("qaSources"));
        return StandInServer.ok(o);
    }

    /** The number of answers others gave to the user's questions. */
    private JsonObject aiAnswerCount(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        int n = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "uid").equals(str(user, "uid"))) {
                for (JsonElement a : q.getAsJsonArray("answers")) {
                    if (!str(a.getAsJsonObject(), "uid").equals(str(user, "uid"))) {
                        n++;
                    }
                }
            }
        }
        return StandInServer.ok(n);
    }

    /** IntelligentBaseBean: one page of questions, newest first, of one section (all when section is empty). */
    private JsonObject aiHomePage(StandInServer.Request r) {
        JsonObject user = me(r);
        String section = r.param("section") == null ? "" : r.param("section");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (section.isEmpty() || section.equals(str(q, "section"))) {
                found.add(q);
            }
        }
        found.sort(Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject q : found) {
            JsonObject item = pick(q, "id", "question", "section", "integral", "time", "image", "content");
            boolean solved = false;
            for (JsonElement a : q.getAsJsonArray("answers")) {
                solved |= a.getAsJsonObject().has("adopted") && a.getAsJsonObject().get("adopted").getAsBoolean();
            }
            item.addProperty("status", solved ? "1" : "0");
            item.addProperty("username", str(byUid(str(q, "uid")), "nickname"));
            if (user != null && (str(q, "uid").equals(str(user, "uid")) || user.has("unlocked") && contains(user.getAsJsonArray("unlocked"), str(q, "id")))) {
                // Free to open for its asker, and for whoever unlocked it.
                item.addProperty("integral", "0");
            }
            list.add(item);
        }
        return paged("question", list, r);
    }

    // ---- tab 4: personal center ----

    /** IndexInfoBean: the user's figures, unread notices and replies to the user. */
    private JsonObject personIndex(StandInServer.Request r) {
        JsonObject user = me(r);
        if (user == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        JsonArray read = user.has("readNotices") ? user.getAsJsonArray("readNotices") : new JsonArray();
        int unread = 0;
        for (JsonElement e : server.seed("notices").getAsJsonArray()) {
            if (!contains(read, str(e.getAsJsonObject(), "id"))) {
                unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("learn_time", str(user, "createTime"));
        o.addProperty("answer_num", str(user, "answerNum").isEmpty() ? "0" : str(user, "answerNum"));
        o.addProperty("right_correct", str(user, "rightRate").isEmpty() ? "0%" : str(user, "rightRate"));
        o.addProperty("rank", str(user, "rank").isEmpty() ? "-" : str(user, "rank"));
        o.addProperty("message_num", String.valueOf(unread));
        o.addProperty("replyNum", repliesTo(str(user, "uid")));
        return StandInServer.ok(o);
    }

    // ---- helpers ----

    /**
     * Keeps the image of the part "upload" under the path that `path` then gives, to be served back there (uploadedImage);
     * the answer's data is made from that path. Needs login.
     */
    JsonObject uploadImage(StandInServer.Request r, Supplier<String> path, Function<String, Object> data) {
        if (me(r) == null) {
            return StandInServer.fail(99, NOT_LOGGED_IN);
        }
        byte[] image = r.fileBytes.get("upload");
        if (image == null || image.length == 0) {
            return StandInServer.fail(0, "请选择图片");
        }
        String kept = path.get();
        uploads.put(kept, image);
        return StandInServer.ok(data.apply(kept));
    }

    /** An uploaded image, as its bytes, under the path its upload answered. */
    JsonObject uploadedImage(StandInServer.Request r) {
        byte[] image = uploads.get(r.path);
        return image == null ? null : StandInServer.bytes(image);
    }

    /** The answer whose data holds, as key, one page of the list (the request's page and pageSize, 10 when it names none). */
    static JsonObject paged(String key, JsonArray list, StandInServer.Request r) {
        JsonObject o = new JsonObject();
        o.add(key, StandInServer.page(list, r.intParam("page", 1), r.intParam("pageSize", PAGE_SIZE)));
        return StandInServer.ok(o);
    }

    /** The user whose session key the request carries in its `token` header, or null. */
    JsonObject me(StandInServer.Request r) {
        String token = r.headers.get("token");
        return token == null ? null : sessions.get(token);
    }

    JsonObject byUid(String uid) {
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy holding only the given members (those present). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (!e.isJsonNull() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The time now as the app shows it (year to minute). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    /** The list member key of o; an empty one is added first when o has none. */
    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** Adds value to the list, or removes it when there; true when added. */
    static boolean toggle(JsonArray list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(value)) {
                list.remove(i);
                return false;
            }
        }
        list.add(value);
        return true;
    }
}
