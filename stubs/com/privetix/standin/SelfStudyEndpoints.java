// Stand-in for the app's backend servers: the endpoints of the self-study room.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (selfstudy.json:
// the saying of the day and the sessions of other members, dated in days before today). The sessions the app starts are kept here
// with their status (studying, paused, stopped, finished) and duration in seconds; the board and the classmates are computed from them.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SelfStudyEndpoints {

    private final Endpoints e;
    /** Every session: id, uid, day, minutes (planned), duration (seconds studied), status. */
    private final List<JsonObject> sessions = new ArrayList<>();

    private SelfStudyEndpoints(Endpoints e) {
        this.e = e;
        for (JsonElement s : e.server.seed("selfStudySessions").getAsJsonArray()) {
            JsonObject session = s.getAsJsonObject();
            session.addProperty("id", sessions.size() + 1);
            session.addProperty("day", Endpoints.today().minusDays(session.get("daysAgo").getAsInt()).toString());
            sessions.add(session);
        }
    }

    static void register(Endpoints e) {
        SelfStudyEndpoints s = new SelfStudyEndpoints(e);
        e.on("app/self-study/index", s::index);
        e.on("app/self-study/study-room", s::studyRoom);
        e.on("app/self-study/learn", s::learn);
        e.on("app/self-study/pause", s::pause);
        e.on("app/self-study/continue", s::resume);
        e.on("app/self-study/exit", s::exit);
        e.on("app/self-study/complete", s::complete);
    }

    /** SelfStudyMainInfoBean: the user's time today (seconds) and days studied, the saying, and the boards of today, 7 and 30 days. */
    private JsonObject index(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String uid = Endpoints.str(user, "uid");
        JsonObject me = new JsonObject();
        me.addProperty("nickname", Endpoints.str(user, "nickname"));
        me.addProperty("image", Endpoints.str(user, "image"));
        me.addProperty("studyTime", String.valueOf(seconds(0).getOrDefault(uid, 0)));
        List<String> days = new ArrayList<>();
        for (JsonObject s : sessions) {
            if (Endpoints.str(s, "uid").equals(uid) && s.get("duration").getAsInt() > 0 && !days.contains(Endpoints.str(s, "day"))) {
                days.add(Endpoints.str(s, "day"));
            }
        }
        me.addProperty("studyDay", days.size());
        JsonObject o = new JsonObject();
        o.add("user", me);
        o.addProperty("wechat", Endpoints.str(e.config, "wechat"));
        o.add("saying", e.server.seed("selfStudySaying"));
        o.add("day", board(uid, 0));
        o.add("week", board(uid, 6));
        o.add("month", board(uid, 29));
        return StandInServer.ok(o);
    }

    /** SelfStudyUserBean: the other members studying now, with their minutes so far. */
    private JsonObject studyRoom(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray mates = new JsonArray();
        for (JsonObject s : sessions) {
            if ("studying".equals(Endpoints.str(s, "status")) && !Endpoints.str(s, "uid").equals(Endpoints.str(user, "uid"))) {
                JsonObject member = e.byUid(Endpoints.str(s, "uid"));
                JsonObject mate = new JsonObject();
                mate.addProperty("nickname", Endpoints.str(member, "nickname"));
                mate.addProperty("image", Endpoints.str(member, "image"));
                mate.addProperty("studyTime", s.get("duration").getAsInt() / 60);
                mates.add(mate);
            }
        }
        JsonObject o = new JsonObject();
        o.add("user", mates);
        return StandInServer.ok(o);
    }

    /** Starts a session of time minutes; the envelope carries its id. */
    private JsonObject learn(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        int minutes = r.intParam("time", 0);
        if (minutes <= 0) {
            return StandInServer.fail(0, "未选择学习时间");
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", sessions.size() + 1);
        session.addProperty("uid", Endpoints.str(user, "uid"));
        session.addProperty("day", Endpoints.today().toString());
        session.addProperty("minutes", minutes);
        session.addProperty("duration", 0);
        session.addProperty("status", "studying");
        sessions.add(session);
        JsonObject o = StandInServer.ok(null);
        o.addProperty("id", session.get("id").getAsInt());
        return o;
    }

    private JsonObject pause(StandInServer.Request r) {
        return change(r, "paused", true);
    }

    private JsonObject resume(StandInServer.Request r) {
        return change(r, "studying", false);
    }

    private JsonObject exit(StandInServer.Request r) {
        return change(r, "stopped", true);
    }

    /** The session ran its whole time. */
    private JsonObject complete(StandInServer.Request r) {
        JsonObject answer = change(r, "finished", false);
        JsonObject session = mine(r);
        if (session != null && answer.get("code").getAsInt() == 1) {
            session.addProperty("duration", session.get("minutes").getAsInt() * 60);
        }
        return answer;
    }

    /** Sets the status of the user's session (and the duration sent, in seconds, where the call has one). */
    private JsonObject change(StandInServer.Request r, String status, boolean withDuration) {
        if (e.me(r) == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject session = mine(r);
        if (session == null) {
            return StandInServer.fail(0, "自习不存在");
        }
        session.addProperty("status", status);
        if (withDuration) {
            session.addProperty("duration", Math.min(r.intParam("duration", 0), session.get("minutes").getAsInt() * 60));
        }
        return StandInServer.ok(null);
    }

    private JsonObject mine(StandInServer.Request r) {
        JsonObject user = e.me(r);
        for (JsonObject s : sessions) {
            if (user != null && Endpoints.str(s, "id").equals(r.param("id")) && Endpoints.str(s, "uid").equals(Endpoints.str(user, "uid"))) {
                return s;
            }
        }
        return null;
    }

    /** BoardBean: members by seconds studied from daysBack days ago to today, most first; me holds the user's own entry. */
    private JsonObject board(String uid, int daysBack) {
        Map<String, Integer> seconds = seconds(daysBack);
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(seconds.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray users = new JsonArray();
        JsonArray me = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject member = e.byUid(ranked.get(i).getKey());
            JsonObject row = new JsonObject();
            row.addProperty("ranking", i + 1);
            row.addProperty("nickname", Endpoints.str(member, "nickname"));
            row.addProperty("image", Endpoints.str(member, "image"));
            row.addProperty("studyTime", (ranked.get(i).getValue() + 59) / 60 + "分钟");
            row.addProperty("isSelf", ranked.get(i).getKey().equals(uid) ? 1 : 0);
            users.add(row);
            if (ranked.get(i).getKey().equals(uid)) {
                me.add(row.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("user", users);
        o.add("me", me);
        return o;
    }

    /** Seconds studied per member from daysBack days ago to today. */
    private Map<String, Integer> seconds(int daysBack) {
        Map<String, Integer> out = new LinkedHashMap<>();
        String from = Endpoints.today().minusDays(daysBack).toString();
        for (JsonObject s : sessions) {
            int duration = s.get("duration").getAsInt();
            if (duration > 0 && Endpoints.str(s, "day").compareTo(from) >= 0) {
                out.merge(Endpoints.str(s, "uid"), duration, Integer::sum);
            }
        }
        return out;
    }
}
