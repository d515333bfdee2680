// Stand-in for the app's backend servers: the endpoints of the personal center, settings, messages, push, update and share.
// The exam profile, the settings changes (nickname, phone, e-mail, password, head image) and the feedback are kept in memory;
// the codes for a new phone or e-mail (type 3) are sent by AccountEndpoints (printed on the console) and checked there.
// The replies to the user's question comments come from the comments that TikuEndpoints keeps.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (person.json).
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class PersonEndpoints {

    /** The code type that the settings send for a new phone or e-mail address. */
    private static final String MODIFY = "3";

    private final Endpoints e;
    /** What the users sent through the feedback page, with the paths of its uploaded images. */
    final JsonArray feedback = new JsonArray();
    /** The number of images uploaded (head images and feedback pictures). */
    private int uploaded;

    private PersonEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        PersonEndpoints p = new PersonEndpoints(e);
        for (JsonElement u : e.server.seed("personUsers").getAsJsonArray()) {
            e.users.add(u);
        }
        // exam type and exam profile
        e.on("app/api/choose-subject", p::survey);
        e.on("app/verson1/get-subject", p::subjectInfo);
        e.on("app/verson2/user-subject", p::submitSubjectInfo);
        e.on("app/verson2/choose-subject", p::majorsBySchool);
        // messages
        e.on("app/user/info-center", p::infoCenter);
        e.on("app/user/reply-info", p::replyInfo);
        // settings (auth host); the password change shares its path with the password recovery
        e.on("cn/app-api/change-nickname", p::nickname);
        e.on("cn/app-api/update-user", p::updateUser);
        p.share("cn/app-api/find-pass", r -> r.param("oldPass") != null, p::password);
        e.on("app/user/up-image", p::headImage);
        e.on("app/user/up-other-image", p::otherImage);
        e.on("uploads/*", e::uploadedImage);
        // feedback
        e.on("app/user/submit-comment", p::submitFeedback);
        // update
        e.on("app/index/versions", p::versions);
        e.on("apk/*", p::apk);
    }

    /** Registers a route on a path that another area may serve too: requests that `mine` picks come here, the rest go on. */
    private void share(String path, Predicate<StandInServer.Request> mine, StandInServer.Route route) {
        StandInServer.Route other = e.server.routes.get(path);
        e.on(path, r -> mine.test(r) ? route.handle(r) : other == null ? null : other.handle(r));
    }

    // ---- exam type and exam profile ----

    private JsonObject survey(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        int survey = r.intParam("survey", 0);
        if (survey != 1 && survey != 2) {
            return StandInServer.fail(0, "请选择考试类型");
        }
        user.addProperty("survey", String.valueOf(survey));
        return StandInServer.ok(new JsonObject());
    }

    /** ChooseSubjectInfoData: the stored exam profile of the uid, or no data. */
    private JsonObject subjectInfo(StandInServer.Request r) {
        JsonObject user = e.byUid(r.param("uid"));
        JsonObject o = new JsonObject();
        o.add("data", user.has("subjectInfo") ? user.get("subjectInfo").deepCopy() : null);
        return StandInServer.ok(o);
    }

    private JsonObject submitSubjectInfo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null || !Endpoints.str(user, "uid").equals(r.param("uid"))) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", Endpoints.str(user, "uid"));
        for (String key : new String[]{"grade", "class", "ip", "school", "subject", "major"}) {
            info.addProperty(key, r.param(key) == null ? "" : r.param(key));
        }
        user.add("subjectInfo", info);
        return StandInServer.ok(new JsonObject());
    }

    /** UserSchoolMajorData: the majors of the school in the region (an empty list when none are known). */
    private JsonObject majorsBySchool(StandInServer.Request r) {
        JsonArray majors = new JsonArray();
        for (JsonElement el : e.server.seed("schoolMajors").getAsJsonArray()) {
            JsonObject school = el.getAsJsonObject();
            if (Endpoints.str(school, "school").equals(r.param("school")) && Endpoints.str(school, "area").equals(r.param("area"))) {
                majors = school.getAsJsonArray("majors");
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", majors);
        return StandInServer.ok(o);
    }

    // ---- messages ----

    /** MessageCenterBean: the number of replies to the user. */
    private JsonObject infoCenter(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", String.valueOf(comments(user, 1).size()));
        JsonObject o = new JsonObject();
        o.add("reply", reply);
        return StandInServer.ok(o);
    }

    /** ReplyBean: one page of the comments on questions that answer the user (type 1) or that the user wrote (type 2). */
    private JsonObject replyInfo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        return Endpoints.paged("data", comments(user, r.intParam("type", 1)), r);
    }

    /**
     * The comments on questions and the replies to them (as TikuEndpoints keeps them) as ReplyDetailBean, newest first:
     * type 1 the replies others wrote to the user, type 2 the user's own comments and replies.
     */
    private JsonArray comments(JsonObject user, int type) {
        String me = Endpoints.str(user, "uid");
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> onQuestion : TikuEndpoints.questionComments().entrySet()) {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement el : onQuestion.getValue()) {
                all.add(el);
                el.getAsJsonObject().getAsJsonArray("reply").forEach(all::add);
            }
            for (JsonElement el : all) {
                JsonObject c = el.getAsJsonObject();
                boolean toMe = me.equals(Endpoints.str(c, "replyUser")) && !me.equals(Endpoints.str(c, "uid"));
                if (type == 1 ? toMe : me.equals(Endpoints.str(c, "uid"))) {
                    JsonObject item = Endpoints.pick(c, "createTime", "content");
                    item.addProperty("questionId", onQuestion.getKey());
                    item.addProperty("uName", Endpoints.str(e.byUid(Endpoints.str(c, "uid")), "nickname"));
                    item.addProperty("replyUserName", toMe ? Endpoints.str(user, "nickname") : "");
                    item.addProperty("sign", toMe ? "1" : "0");
                    JsonObject question = new JsonObject();
                    question.addProperty("title", TikuEndpoints.questionText(onQuestion.getKey()));
                    item.add("question", question);
                    out.add(item);
                }
            }
        }
        out.sort(Comparator.comparingLong(c -> -Long.parseLong(Endpoints.str(c, "createTime"))));
        JsonArray newest = new JsonArray();
        out.forEach(newest::add);
        return newest;
    }

    // ---- settings ----

    private JsonObject nickname(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String nickname = r.text("nickname");
        if (nickname.length() < 2 || nickname.length() > 8) {
            return StandInServer.fail(0, "昵称输入不合法");
        }
        user.addProperty("nickname", nickname);
        return StandInServer.ok(new JsonObject());
    }

    /** A new phone or e-mail address for the user, once the code sent to it is given; a code is used once. */
    private JsonObject updateUser(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String key = r.param("phone") != null ? "phone" : "email";
        String account = r.param(key) == null ? "" : r.param(key).trim();
        if (!AccountEndpoints.checkCode(MODIFY, account, r.text("code"))) {
            return StandInServer.fail(0, "验证码错误");
        }
        user.addProperty(key, account);
        return StandInServer.envelope(1, "修改成功", new JsonObject());
    }

    private JsonObject password(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        if (!Endpoints.str(user, "password").equals(r.param("oldPass"))) {
            return StandInServer.fail(0, "原密码错误");
        }
        String pass = r.param("newPass") == null ? "" : r.param("newPass");
        if (pass.trim().length() < 6) {
            return StandInServer.fail(0, "密码至少6位");
        }
        user.addProperty("password", pass);
        return StandInServer.envelope(1, "修改成功", new JsonObject());
    }

    /** Keeps the head image under /uploads/head/<uid>-<n>-<file name> and answers that path, as the nested result the app reads. */
    private JsonObject headImage(StandInServer.Request r) {
        JsonObject user = e.me(r);
        return e.uploadImage(r, () -> "uploads/head/" + Endpoints.str(user, "uid") + "-" + (++uploaded) + "-" + r.param("upload"), path -> {
            user.addProperty("image", "/" + path);
            return StandInServer.ok("/" + path);
        });
    }

    /** Keeps a feedback picture under /uploads/other/<n>-<file name> and answers that path, as the nested result the app reads. */
    private JsonObject otherImage(StandInServer.Request r) {
        return e.uploadImage(r, () -> "uploads/other/" + (++uploaded) + "-" + r.param("upload"), path -> StandInServer.ok("/" + path));
    }

    // ---- feedback ----

    /** The feedback of the suggestion page: its type, text, contact and the paths of its uploaded images (a JSON list). */
    private JsonObject submitFeedback(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        if (content.length() < 10) {
            return StandInServer.fail(0, "反馈内容至少10个字");
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", Endpoints.str(user, "uid"));
        item.addProperty("type", r.param("type"));
        item.addProperty("content", content);
        item.addProperty("contact", r.param("phone"));
        item.add("images", com.google.gson.JsonParser.parseString(r.param("image") == null ? "[]" : r.param("image")));
        feedback.add(item);
        System.out.println("[stand-in server] feedback stored: " + item);
        return StandInServer.ok(new JsonObject());
    }

    // ---- update ----

    /** UpdateApkBean: the newest version, its notes and where its APK is served. */
    private JsonObject versions(StandInServer.Request r) {
        JsonObject release = e.server.seed("appRelease").getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("versions", release.get("versions").getAsInt());
        o.addProperty("text", Endpoints.str(release, "text"));
        o.addProperty("apk", e.server.url() + "/app.example/apk/" + Endpoints.str(release, "file"));
        return StandInServer.ok(o);
    }

    /** The APK file: a small stand-in body, the same for every request. */
    private JsonObject apk(StandInServer.Request r) {
        JsonObject release = e.server.seed("appRelease").getAsJsonObject();
        return r.path.equals("apk/" + Endpoints.str(release, "file")) ? StandInServer.raw(release.get("content")) : null;
    }
}
