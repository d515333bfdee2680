// Stand-in for the app's backend servers: the endpoints of student Q&A and the intelligent-answer chat room.
// Shared state (users, sessions, questions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (qa.json for this area).
// 雷豆: the balance and its history are kept by OrderEndpoints (balance, addIntegral); an unlock moves the
// question's price from the reader to the asker and is remembered in the reader's "unlocked" list; a reward moves 雷豆 to the answer's writer.
// Each answer sent is pushed to the question's chat room (ChatStandIn).
// The service's students are the qaMembers list (qa.json, which holds none active): buying the service can't be had
// here, so only a test's own call of QaEndpoints.enrol(uid) makes a user an active student.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class QaEndpoints {

    private static QaEndpoints running;

    private final Endpoints e;
    private long nextId = 80001;

    private QaEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        QaEndpoints q = new QaEndpoints(e);
        running = q;
        e.on("cn/app-api/ai-search", q::search);
        e.on("cn/app-api/give-integral", q::unlock);
        e.on("cn/app-api/question-detail", q::detail);
        e.on("cn/app-api/adaicontent", q::sendContent);
        e.on("cn/app-api/upload-picture", q::uploadImage);
        e.on("ai-uploads/*", e::uploadedImage);
        e.on("cn/app-api/content-solve", q::adopt);
        e.on("cn/app-api/give-reward", q::reward);
        e.on("cn/app-api/question-submit", q::submit);
        e.on("cn/app-api/my-question-answer", q::myAnswers);
    }

    /**
     * Makes the user an active student of the Q&A service (qaMembers status 1), as a purchase of the service would.
     * For tests only; nothing the app sends calls it.
     */
    public static void enrol(String uid) {
        JsonObject member = new JsonObject();
        member.addProperty("uid", uid);
        member.addProperty("status", 1);
        synchronized (running.e) {
            running.e.server.seed.getAsJsonArray("qaMembers").add(member);
        }
    }

    private JsonObject question(String id) {
        return Endpoints.byId(e.questions, id);
    }

    /** A question as IntelligentRoomListBean for the asking user: free (integral 0) for its asker and once unlocked. */
    private JsonObject listItem(JsonObject q, JsonObject user) {
        JsonObject item = Endpoints.pick(q, "id", "question", "section", "integral", "time", "image", "content");
        boolean solved = false;
        for (JsonElement a : q.getAsJsonArray("answers")) {
            solved |= a.getAsJsonObject().has("adopted") && a.getAsJsonObject().get("adopted").getAsBoolean();
        }
        item.addProperty("status", solved ? "1" : "0");
        item.addProperty("username", Endpoints.str(e.byUid(Endpoints.str(q, "uid")), "nickname"));
        if (canRead(q, user)) {
            item.addProperty("integral", "0");
        }
        return item;
    }

    private static boolean canRead(JsonObject q, JsonObject user) {
        return user != null && (Endpoints.str(q, "uid").equals(Endpoints.str(user, "uid")) || "0".equals(Endpoints.str(q, "integral"))
                || user.has("unlocked") && Endpoints.contains(user.getAsJsonArray("unlocked"), Endpoints.str(q, "id")));
    }

    /** The questions of the section (all when empty) whose question or text holds the words sent (content). */
    private JsonObject search(StandInServer.Request r) {
        JsonObject user = e.me(r);
        String key = r.text("content");
        String section = r.param("section") == null ? "" : r.param("section");
        JsonArray found = new JsonArray();
        for (int i = e.questions.size() - 1; i >= 0; i--) {
            JsonObject q = e.questions.get(i).getAsJsonObject();
            if ((section.isEmpty() || section.equals(Endpoints.str(q, "section")))
                    && (Endpoints.str(q, "question").contains(key) || Endpoints.str(q, "content").contains(key))) {
                found.add(listItem(q, user));
            }
        }
        return StandInServer.ok(found);
    }

    /** Unlocks a question: its price moves from the reader to the asker, once; too few 雷豆 are refused. */
    private JsonObject unlock(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject q = question(r.param("questionId"));
        if (q == null) {
            return StandInServer.fail(0, "问题不存在");
        }
        if (canRead(q, user)) {
            return StandInServer.envelope(1, "已解锁", null);
        }
        int price = Integer.parseInt(Endpoints.str(q, "integral"));
        if (OrderEndpoints.balance(user) < price) {
            return StandInServer.fail(0, "雷豆不足");
        }
        OrderEndpoints.addIntegral(user, -price, "解锁问答");
        OrderEndpoints.addIntegral(e.byUid(Endpoints.str(q, "uid")), price, "问答被解锁");
        Endpoints.list(user, "unlocked").add(Endpoints.str(q, "id"));
        return StandInServer.envelope(1, "解锁成功", null);
    }

    /** RoomDetailBean: the question (level 1 once an answer is adopted) and its answers; a locked question is refused. */
    private JsonObject detail(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject q = question(r.param("questionId"));
        if (q == null) {
            return StandInServer.fail(0, "问题不存在");
        }
        if (!canRead(q, user)) {
            return StandInServer.fail(0, "请先解锁");
        }
        ChatStandIn.expect(Endpoints.str(q, "id"), Endpoints.str(user, "uid"));
        JsonObject asker = e.byUid(Endpoints.str(q, "uid"));
        JsonObject question = new JsonObject();
        question.addProperty("uid", Endpoints.str(q, "uid"));
        question.addProperty("nickname", Endpoints.str(asker, "nickname"));
        question.addProperty("question", Endpoints.str(q, "question") + Endpoints.str(q, "content"));
        question.addProperty("showTime", Endpoints.str(q, "time"));
        boolean adopted = false;
        JsonArray answers = new JsonArray();
        for (JsonElement el : q.getAsJsonArray("answers")) {
            JsonObject a = el.getAsJsonObject();
            if (!a.has("id")) {
                a.addProperty("id", String.valueOf(nextId++));
            }
            boolean isAdopted = a.has("adopted") && a.get("adopted").getAsBoolean();
            adopted |= isAdopted;
            answers.add(answerBean(a, isAdopted));
        }
        JsonObject o = new JsonObject();
        o.addProperty("questionId", Endpoints.str(q, "id"));
        o.addProperty("level", adopted ? "1" : "0");
        o.addProperty("integral", String.valueOf(OrderEndpoints.balance(user)));
        o.add("question", question);
        o.add("content", answers);
        return StandInServer.ok(o);
    }

    /** An answer as RoomAnswerBean (label 1: adopted). */
    private JsonObject answerBean(JsonObject a, boolean adopted) {
        JsonObject writer = e.byUid(Endpoints.str(a, "uid"));
        JsonObject o = Endpoints.pick(a, "id", "uid", "content");
        o.addProperty("nickname", Endpoints.str(writer, "nickname"));
        o.addProperty("image", Endpoints.str(writer, "image"));
        o.addProperty("label", adopted ? "1" : "0");
        o.addProperty("showTime", Endpoints.str(a, "time"));
        o.addProperty("type", "0");
        return o;
    }

    /** A new answer (or a follow-up question) in the room: kept, answered with its id, and pushed to the room. */
    private JsonObject sendContent(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject q = question(r.param("questionId"));
        String content = r.text("content");
        if (q == null || content.isEmpty()) {
            return StandInServer.fail(0, "内容不能为空");
        }
        long id = nextId++;
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(id));
        a.addProperty("uid", Endpoints.str(user, "uid"));
        a.addProperty("content", content);
        a.addProperty("time", Endpoints.now());
        q.getAsJsonArray("answers").add(a);
        JsonObject message = new JsonObject();
        message.addProperty("type", "message");
        message.addProperty("uid", Endpoints.str(user, "uid"));
        message.addProperty("nickname", Endpoints.str(user, "nickname"));
        message.addProperty("content", content);
        message.addProperty("contentId", String.valueOf(id));
        message.addProperty("level", "0");
        ChatStandIn.push(Endpoints.str(q, "id"), Endpoints.str(user, "uid"), message.toString());
        return StandInServer.ok(id);
    }

    /** The image (part "upload") is kept and served back; the answer is its path. */
    private JsonObject uploadImage(StandInServer.Request r) {
        return e.uploadImage(r, () -> "ai-uploads/" + (nextId++) + ".jpg", path -> path);
    }

    /** The asker adopts an answer (id) of the question. */
    private JsonObject adopt(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject q = questionOf(r.param("id"));
        if (q == null) {
            return StandInServer.fail(0, "回答不存在");
        }
        if (!Endpoints.str(q, "uid").equals(Endpoints.str(user, "uid"))) {
            return StandInServer.fail(0, "只有提问者可以采纳答案");
        }
        Endpoints.byId(q.getAsJsonArray("answers"), r.param("id")).addProperty("adopted", true);
        return StandInServer.envelope(1, "采纳成功", null);
    }

    /** Moves integral 雷豆 from the user to the writer of the answer contentId; more than the balance is refused. */
    private JsonObject reward(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        int amount = r.intParam("integral", 0);
        JsonObject q = questionOf(r.param("contentId"));
        if (q == null) {
            return StandInServer.fail(0, "回答不存在");
        }
        if (amount <= 0 || amount > OrderEndpoints.balance(user)) {
            return StandInServer.fail(0, "雷豆不足");
        }
        JsonObject a = Endpoints.byId(q.getAsJsonArray("answers"), r.param("contentId"));
        OrderEndpoints.addIntegral(user, -amount, "打赏回答");
        OrderEndpoints.addIntegral(e.byUid(Endpoints.str(a, "uid")), amount, "回答获得打赏");
        return StandInServer.envelope(1, "打赏成功", null);
    }

    /** The question that holds the answer answerId, or null. */
    private JsonObject questionOf(String answerId) {
        for (JsonElement el : e.questions) {
            if (Endpoints.byId(el.getAsJsonObject().getAsJsonArray("answers"), answerId) != null) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new question (question, section, integral: the 雷豆 it costs others to open); more 雷豆 than the balance is refused. */
    private JsonObject submit(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String text = r.text("question");
        String section = r.param("section") == null ? "" : r.param("section");
        int price = r.intParam("integral", 0);
        if (text.isEmpty() || section.isEmpty()) {
            return StandInServer.fail(0, text.isEmpty() ? "请输入问题内容！" : "请选择题目单项");
        }
        if (price < 0 || price > OrderEndpoints.balance(user)) {
            return StandInServer.fail(0, "已超出可设置的雷豆数量");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(nextId++));
        q.addProperty("uid", Endpoints.str(user, "uid"));
        q.addProperty("section", section);
        q.addProperty("integral", String.valueOf(price));
        q.addProperty("time", Endpoints.now());
        q.addProperty("image", r.param("image") == null ? "" : r.param("image"));
        q.addProperty("question", text);
        q.addProperty("content", "");
        q.add("answers", new JsonArray());
        e.questions.add(q);
        return StandInServer.envelope(1, "发布成功", null);
    }

    /**
     * MyAnswerBean: type 1 the user's questions, 2 the questions the user answered, 3 the user's questions others answered;
     * 2 and 3 carry the question and its text as plain text, as MyAnsweringAdapter sets them.
     */
    private JsonObject myAnswers(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String uid = Endpoints.str(user, "uid");
        int type = r.intParam("type", 1);
        List<JsonObject> found = new ArrayList<>();
        for (int i = e.questions.size() - 1; i >= 0; i--) {
            JsonObject q = e.questions.get(i).getAsJsonObject();
            boolean mine = Endpoints.str(q, "uid").equals(uid);
            boolean answeredByMe = false;
            boolean answeredByOthers = false;
            for (JsonElement a : q.getAsJsonArray("answers")) {
                boolean byMe = Endpoints.str(a.getAsJsonObject(), "uid").equals(uid);
                answeredByMe |= byMe;
                answeredByOthers |= !byMe;
            }
            if (type == 1 ? mine : type == 2 ? answeredByMe && !mine : mine && answeredByOthers) {
                found.add(q);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject q : found) {
            JsonObject item = listItem(q, user);
            if (type != 1) {
                item.addProperty("question", Endpoints.str(item, "question").replaceAll("<[^>]*>", ""));
                item.addProperty("content", Endpoints.str(item, "content").replaceAll("<[^>]*>", ""));
            }
            list.add(item);
        }
        return Endpoints.paged("question", list, r);
    }
}
