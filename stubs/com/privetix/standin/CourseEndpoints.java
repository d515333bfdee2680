// Stand-in for the app's backend servers: the endpoints of courses, video and live classes.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/
// (seed.json: courses, liveCourses; course.json: the details, MBA and joint courses, recordings and their play paths).
// The play paths and play logs are answered on the live host (stream.example), where the app's player asks for them.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class CourseEndpoints {

    private final Endpoints e;
    /** Play logs by their id: the recording asked for, the user, and how often the player reported progress. */
    final Map<String, JsonObject> playLogs = new LinkedHashMap<>();

    private CourseEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        CourseEndpoints c = new CourseEndpoints(e);
        e.on("app/course/course-details", c::details);
        e.on("app/course/course-list", c::systemCourses);
        e.on("app/course/new-index", c::newIndex);
        e.on("app/course/edu-english", c::englishCourses);
        e.on("app/course/edu-mba", c::mbaCourses);
        e.on("app/course/edu-face", c::jointCourses);
        e.on("app/course/course-search", c::search);
        e.on("app/user/video-lst", c::recordings);
        e.on("api/play/record-path", c::recordPath);
        e.on("api/play/play-log", c::playLog);
    }

    /** Every course the app can open: system, public and live, MBA courses. */
    JsonArray allCourses() {
        JsonArray all = new JsonArray();
        all.addAll(e.server.seed("courses").getAsJsonArray());
        all.addAll(e.server.seed("liveCourses").getAsJsonArray());
        all.addAll(e.server.seed("mbaCourses").getAsJsonArray());
        return all;
    }

    /** A course with its detail fields (course.json courseDetails), or null. */
    JsonObject course(String id) {
        JsonObject c = e.course(id);
        if (c == null) {
            return null;
        }
        JsonElement more = e.server.seed("courseDetails").isJsonObject() ? e.server.seed("courseDetails").getAsJsonObject().get(id) : null;
        if (more != null) {
            more.getAsJsonObject().entrySet().forEach(field -> c.add(field.getKey(), field.getValue()));
        }
        return c;
    }

    /** CourseItemBean: the course with its teachers, notice and the other courses of its kind as recommendations. */
    private JsonObject details(StandInServer.Request r) {
        JsonObject c = course(r.param("id"));
        if (c == null) {
            return StandInServer.fail(0, "课程不存在");
        }
        JsonObject user = e.me(r);
        JsonArray signed = user != null && user.has("liveSignUps") ? user.getAsJsonArray("liveSignUps") : new JsonArray();
        if (Endpoints.byId(e.server.seed("liveCourses").getAsJsonArray(), Endpoints.str(c, "id")) != null) {
            c.addProperty("buy_sign", Endpoints.contains(signed, Endpoints.str(c, "id")) ? "1" : "0");
        }
        JsonArray recommend = new JsonArray();
        for (JsonElement other : e.server.seed("courses").getAsJsonArray()) {
            if (!Endpoints.str(other.getAsJsonObject(), "id").equals(Endpoints.str(c, "id")) && recommend.size() < 3) {
                recommend.add(other);
            }
        }
        c.add("recommend", recommend);
        return StandInServer.ok(c);
    }

    /** CourseIndexBean of the older course tab: the banners, the free live classes and the system courses. */
    private JsonObject newIndex(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        o.add("banner", e.server.seed("homeBanners"));
        o.add("live", e.server.seed("liveCourses"));
        o.add("data", e.server.seed("courses"));
        return StandInServer.ok(o);
    }

    /** CoursePagenationBean of every system course. */
    private JsonObject systemCourses(StandInServer.Request r) {
        return StandInServer.ok(Endpoints.coursePage(e.server.seed("courses").getAsJsonArray(), r.intParam("page", 1)));
    }

    /** CoursePagenationBean of the English courses (subject 1). */
    private JsonObject englishCourses(StandInServer.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement c : e.server.seed("courses").getAsJsonArray()) {
            if (c.getAsJsonObject().get("subject").getAsInt() == 1) {
                found.add(c);
            }
        }
        return StandInServer.ok(Endpoints.coursePage(found, r.intParam("page", 1)));
    }

    /** CoursePagenationBean of the MBA courses. */
    private JsonObject mbaCourses(StandInServer.Request r) {
        return StandInServer.ok(Endpoints.coursePage(e.server.seed("mbaCourses").getAsJsonArray(), r.intParam("page", 1)));
    }

    /** JointCourseResult: the courses of each joint group (on, rocket, profession, preparation). */
    private JsonObject jointCourses(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        e.server.seed("jointCourses").getAsJsonObject().entrySet().forEach(group -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : group.getValue().getAsJsonArray()) {
                JsonObject c = course(id.getAsString());
                if (c != null) {
                    list.add(c);
                }
            }
            o.add(group.getKey(), list);
        });
        return StandInServer.ok(o);
    }

    /** CoursePagenationBean of the courses whose title or type holds the key. */
    private JsonObject search(StandInServer.Request r) {
        String key = r.text("key");
        if (key.isEmpty()) {
            return StandInServer.fail(0, "请输入搜索内容");
        }
        JsonArray found = new JsonArray();
        for (JsonElement c : allCourses()) {
            JsonObject course = c.getAsJsonObject();
            if (Endpoints.str(course, "title").contains(key) || Endpoints.str(course, "type").contains(key)) {
                found.add(course);
            }
        }
        return StandInServer.ok(Endpoints.coursePage(found, r.intParam("page", 1)));
    }

    /** RecordBean: one page of the recorded lessons of a course the user has a paid order for. */
    private JsonObject recordings(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, "请先登录");
        }
        JsonObject order = order(user, r.param("orderId"));
        if (order == null || !Endpoints.str(order, "courseId").equals(r.param("classId"))) {
            return StandInServer.fail(0, "没有该课程的订单");
        }
        if (OrderEndpoints.UNPAID.equals(Endpoints.str(order, "ostatus"))) {
            return StandInServer.fail(0, "未付款订单不可查看回放哦");
        }
        JsonElement lessons = e.server.seed("recordings").getAsJsonObject().get(r.param("classId"));
        JsonArray all = lessons == null ? new JsonArray() : lessons.getAsJsonArray();
        int page = r.intParam("page", 1);
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", String.valueOf(page));
        o.addProperty("totalPage", (all.size() + Endpoints.PAGE_SIZE - 1) / Endpoints.PAGE_SIZE);
        o.add("data", StandInServer.page(all, page, Endpoints.PAGE_SIZE));
        return StandInServer.ok(o);
    }

    /**
     * VideoPathData: the address of a recorded lesson's code, with a new play log for it; as with the recordings, only for
     * a logged-in user with a paid order of the lesson's course.
     */
    private JsonObject recordPath(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, "请先登录");
        }
        String sdk = r.param("sdk") == null ? "" : r.param("sdk");
        JsonElement path = e.server.seed("recordPaths").getAsJsonObject().get(sdk);
        if (path == null) {
            return StandInServer.fail(0, "视频不存在");
        }
        String courseId = "";
        for (Map.Entry<String, JsonElement> lessons : e.server.seed("recordings").getAsJsonObject().entrySet()) {
            for (JsonElement lesson : lessons.getValue().getAsJsonArray()) {
                if (Arrays.asList(Endpoints.str(lesson.getAsJsonObject(), "backSdk").split(",")).contains(sdk)) {
                    courseId = lessons.getKey();
                }
            }
        }
        boolean ordered = false;
        boolean paid = false;
        for (JsonElement o : Endpoints.list(user, "orders")) {
            if (Endpoints.str(o.getAsJsonObject(), "courseId").equals(courseId)) {
                ordered = true;
                paid |= !OrderEndpoints.UNPAID.equals(Endpoints.str(o.getAsJsonObject(), "ostatus"));
            }
        }
        if (!paid) {
            return StandInServer.fail(0, ordered ? "未付款订单不可查看回放哦" : "没有该课程的订单");
        }
        JsonObject log = new JsonObject();
        log.addProperty("sdk", sdk);
        log.addProperty("uid", Endpoints.str(user, "uid"));
        log.addProperty("reports", 0);
        String logId = String.valueOf(70000 + playLogs.size() + 1);
        playLogs.put(logId, log);
        JsonObject o = path.getAsJsonObject();
        o.addProperty("playLogId", logId);
        o.addProperty("recordId", sdk);
        return StandInServer.ok(o);
    }

    /** Counts a progress report of a play log. */
    private JsonObject playLog(StandInServer.Request r) {
        JsonObject log = playLogs.get(r.param("playLogId"));
        if (log == null) {
            return StandInServer.fail(0, "播放记录不存在");
        }
        log.addProperty("reports", log.get("reports").getAsInt() + 1);
        return StandInServer.ok(log);
    }

    /** The user's order with that id, or null. */
    static JsonObject order(JsonObject user, String orderId) {
        if (user == null || !user.has("orders")) {
            return null;
        }
        for (JsonElement o : user.getAsJsonArray("orders")) {
            if (Endpoints.str(o.getAsJsonObject(), "orderId").equals(orderId)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }
}
