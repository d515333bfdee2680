// Stand-in for the app's backend servers: the endpoints of the question bank, mock exams, question review, comments and search.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (tiku.json).
// Papers on the server (real past papers, cate 1, and mock papers, cate 2) hold their questions; what a user answers is kept
// per user and paper, and the result is computed from those answers. Comments, likes, replies, analyses and error reports
// the app sends are kept in memory too.
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class TikuEndpoints {

    /** The running instance, whose question comments the messages read (questionComments). */
    private static TikuEndpoints running;

    private final Endpoints e;
    private final JsonArray papers;
    /** uid to paper id to the user's answers there: question id to {answer, useTime}; "done" marks a handed-in paper. */
    private final Map<String, Map<String, JsonObject>> answers = new HashMap<>();
    /** uid to the ids of the questions collected on the server. */
    private final Map<String, Set<String>> collected = new HashMap<>();
    /** Question id to its comments (each with its likes and replies). */
    private final Map<String, JsonArray> comments = new HashMap<>();
    /** The analyses users wrote, with their question id. */
    private final JsonArray analyses;
    /** Error reports of questions and articles. */
    private final JsonArray reports = new JsonArray();
    /** The last id given to a comment, reply or analysis. */
    private int lastId = 9000;

    private TikuEndpoints(Endpoints e) {
        this.e = e;
        papers = e.server.seed("tikuPapers").getAsJsonArray();
        analyses = e.server.seed("tikuAnalyses").getAsJsonArray();
        e.server.seed("tikuComments").getAsJsonObject().entrySet().forEach(c -> comments.put(c.getKey(), c.getValue().getAsJsonArray()));
    }

    static void register(Endpoints e) {
        TikuEndpoints t = new TikuEndpoints(e);
        running = t;
        e.on("app/question/index", t::index);
        e.on("app/mock/mock-list", t::mockList);
        e.on("app/mock/get-mock", t::mockQuestions);
        e.on("app/mock/do-answer-mock", t::commitAnswer);
        e.on("app/mock/result-page", t::mockResult);
        e.on("app/mock/mock-answer-again", t::mockReset);
        e.on("app/question/collect", t::collect);
        e.on("app/question/update-bank", t::bankUpdate);
        // the manager-exam forms of the same papers (the manager's subject tab picks them)
        e.on("app/mock/manage-mock-list", t::manageMockList);
        e.on("app/mock/get-manage-mock", t::mockQuestions);
        e.on("app/mock/do-manage-mock", t::commitAnswer);
        e.on("app/mock/manage-result-page", t::mockResult);
        e.on("app/mock/manage-answer-again", t::mockReset);
        // question review: the question, its analyses and comments
        e.on("app/question/question-info", t::questionInfo);
        e.on("app/question/user-reply", t::analysisAndComments);
        e.on("app/user/reply", t::comment);
        e.on("app/user/add-reply-like", t::like);
        e.on("app/question/my-analysis", t::myAnalyses);
        e.on("app/question/add-analysis", t::addAnalysis);
        e.on("app/question/delete-my-analysis", t::deleteAnalysis);
        // error reports of a question, an article, a school article
        e.on("app/question/submit-problem", r -> t.report(r, "question", "contentId", "describe"));
        e.on("app/school-lib/article-report", r -> t.report(r, "schoolArticle", "id", "content"));
        // question search by subject and question type, and by text
        e.on("app/question/search", t::searchCategories);
        e.on("app/question/search-cat", t::searchByCategory);
        e.on("app/question/search-question", t::searchByText);
    }

    /** IndexBean of the question bank: the exam timing, banners and the user's survey. */
    private JsonObject index(StandInServer.Request r) {
        JsonObject o = e.server.seed("tikuIndex").getAsJsonObject();
        o.addProperty("survey", Endpoints.str(e.me(r), "survey"));
        return StandInServer.ok(o);
    }

    /**
     * An inner BaseResult with one page of the papers of one kind (cate 1 real, 2 mock) and subject (type),
     * with the number of people who handed them in and the asking user's state (do_sign 0 new, 1 begun, 2 handed in).
     */
    private JsonObject mockList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonArray found = new JsonArray();
        for (JsonElement p : papers) {
            JsonObject paper = p.getAsJsonObject();
            if (Endpoints.str(paper, "cate").equals(r.param("cate")) && Endpoints.str(paper, "type").equals(r.param("type"))) {
                found.add(listItem(paper, user));
            }
        }
        return StandInServer.ok(inner(StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE)));
    }

    /** A paper in a list (TiKuIndexCatBean): its questions, how many handed it in, the user's state (do_sign 0 new, 1 begun, 2 handed in). */
    private JsonObject listItem(JsonObject paper, JsonObject user) {
        JsonObject item = Endpoints.pick(paper, "id", "title", "score", "type");
        item.addProperty("num", paper.getAsJsonArray("questions").size());
        item.addProperty("done", paper.get("takers").getAsInt() + handedIn(Endpoints.str(paper, "id")));
        JsonObject mine = user == null ? null : state(user, Endpoints.str(paper, "id"), false);
        item.addProperty("do_sign", mine == null ? 0 : mine.has("done") ? 2 : 1);
        return item;
    }

    /** BaseQuestionData: the questions of a paper with the user's answers and collections. */
    private JsonObject mockQuestions(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject paper = Endpoints.byId(papers, r.param("mockId"));
        if (paper == null) {
            return StandInServer.fail(0, "试卷不存在");
        }
        JsonObject mine = user == null ? null : state(user, Endpoints.str(paper, "id"), false);
        JsonArray list = new JsonArray();
        for (JsonElement q : paper.getAsJsonArray("questions")) {
            list.add(question(paper, q.getAsJsonObject(), user, mine));
        }
        JsonObject o = new JsonObject();
        o.add("questions", list);
        return StandInServer.ok(o);
    }

    /** Keeps one answer of the user (done 1 hands the paper in). */
    private JsonObject commitAnswer(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject paper = paperOf(r.param("questionId"));
        if (paper == null) {
            return StandInServer.fail(0, "题目不存在");
        }
        JsonObject mine = state(user, Endpoints.str(paper, "id"), true);
        JsonObject answer = new JsonObject();
        answer.addProperty("answer", r.param("answer") == null ? "" : r.param("answer"));
        answer.addProperty("useTime", r.intParam("useTime", 0));
        mine.add(r.param("questionId"), answer);
        if (r.intParam("done", 0) == 1) {
            mine.addProperty("done", true);
        }
        return StandInServer.ok(null);
    }

    /** MockResultBean: the score, right and wrong counts and time computed from the user's answers, and the answer sheet by question type. */
    private JsonObject mockResult(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject paper = Endpoints.byId(papers, r.param("mockId"));
        if (paper == null) {
            return StandInServer.fail(0, "试卷不存在");
        }
        JsonObject mine = state(user, Endpoints.str(paper, "id"), false);
        JsonArray questions = paper.getAsJsonArray("questions");
        int right = 0;
        int wrong = 0;
        int time = 0;
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonElement q : questions) {
            JsonObject item = question(paper, q.getAsJsonObject(), user, mine);
            String mineAnswer = Endpoints.str(item, "my_answer");
            int correct = mineAnswer.isEmpty() ? 0 : mineAnswer.equals(Endpoints.str(item, "real_answer")) ? 1 : 2;
            right += correct == 1 ? 1 : 0;
            wrong += correct == 2 ? 1 : 0;
            time += mine != null && mine.has(Endpoints.str(item, "id")) ? mine.getAsJsonObject(Endpoints.str(item, "id")).get("useTime").getAsInt() : 0;
            item.addProperty("correct", String.valueOf(correct));
            item.addProperty("isMock", true);
            sections.computeIfAbsent(Endpoints.str(item, "cate_name"), k -> new JsonArray()).add(item);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("catId", 0);
        summary.addProperty("mockId", paper.get("id").getAsInt());
        summary.addProperty("title", Endpoints.str(paper, "title"));
        summary.addProperty("score", String.valueOf(Math.round(paper.get("score").getAsDouble() * right / questions.size())));
        summary.addProperty("right_key", String.valueOf(right));
        summary.addProperty("wrong_key", String.valueOf(wrong));
        summary.addProperty("useTime", String.valueOf(time));
        summary.addProperty("question_num", String.valueOf(questions.size()));
        summary.add("questionData", new JsonArray());
        JsonArray sheet = new JsonArray();
        sections.forEach((name, list) -> {
            JsonObject section = new JsonObject();
            section.addProperty("name", name);
            section.add("question_data", list);
            sheet.add(section);
        });
        JsonObject o = new JsonObject();
        o.add("answer_mock", summary);
        o.add("answer_single", sheet);
        return StandInServer.ok(o);
    }

    /** Clears the user's answers of a paper, so that it can be taken again. */
    private JsonObject mockReset(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        answers.getOrDefault(Endpoints.str(user, "uid"), new HashMap<>()).remove(r.param("mockId"));
        return StandInServer.ok(null);
    }

    /** Collects a question on the server, or uncollects it when it was collected; answers the new state. */
    private JsonObject collect(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        Set<String> mine = collected.computeIfAbsent(Endpoints.str(user, "uid"), k -> new HashSet<>());
        String id = r.param("id");
        boolean now = !mine.remove(id);
        if (now) {
            mine.add(id);
        }
        return StandInServer.ok(now);
    }

    /**
     * The bare UpdateLocalDbData of the question bank: the rows changed after the time asked for (seconds, the app's
     * init time), all of them when none is given, none when the bank is already that new.
     */
    private JsonObject bankUpdate(StandInServer.Request r) {
        JsonObject update = e.server.seed("bankUpdate").getAsJsonObject();
        long since = 0;
        try {
            since = Long.parseLong(r.param("time"));
        } catch (RuntimeException ignored) {
            // no time: the whole update
        }
        // The app keeps its init time in seconds once it has updated; the first one it knows is in milliseconds.
        if (since > 100_000_000_000L) {
            since /= 1000;
        }
        boolean newer = update.remove("time").getAsLong() > since;
        if (!newer) {
            for (String list : update.keySet()) {
                update.add(list, new JsonArray());
            }
        }
        return StandInServer.raw(update);
    }

    // ---- mock exams: the manager-exam forms ----

    /** Like mockList, for the manager's forms: the papers of one kind (cate 1 real, 2 mock) on the manager's subject tab (type). */
    private JsonObject manageMockList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonArray found = new JsonArray();
        for (JsonElement p : papers) {
            JsonObject paper = p.getAsJsonObject();
            if (Endpoints.str(paper, "cate").equals(r.param("cate")) && Endpoints.str(paper, "manage").equals(r.param("type"))) {
                found.add(listItem(paper, user));
            }
        }
        return StandInServer.ok(inner(StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE)));
    }

    // ---- question review ----

    /** A question of the server's papers by id, as QuestionData with the user's answer. */
    private JsonObject questionInfo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonObject paper = paperOf(r.param("questionId"));
        if (paper == null) {
            return StandInServer.fail(0, "题目不存在");
        }
        JsonObject q = Endpoints.byId(paper.getAsJsonArray("questions"), r.param("questionId"));
        JsonObject mine = user == null ? null : state(user, Endpoints.str(paper, "id"), false);
        return StandInServer.ok(question(paper, q, user, mine));
    }

    /** UserReplyBean: the question's analysis (the paper's own, else the newest one users wrote) and its comments, newest first. */
    private JsonObject analysisAndComments(StandInServer.Request r) {
        JsonObject user = e.me(r);
        String id = r.param("id");
        JsonObject o = new JsonObject();
        o.addProperty("avg_time", "");
        JsonObject paper = paperOf(id);
        String given = paper == null ? "" : Endpoints.str(Endpoints.byId(paper.getAsJsonArray("questions"), id), "analysis");
        JsonObject analysis = null;
        if (!given.isEmpty()) {
            analysis = new JsonObject();
            analysis.addProperty("id", "0");
            analysis.addProperty("content", given);
            analysis.addProperty("createTime", "");
        }
        for (JsonElement a : analyses) {
            if (Endpoints.str(a.getAsJsonObject(), "questionId").equals(id) && given.isEmpty()) {
                analysis = Endpoints.pick(a.getAsJsonObject(), "id", "content", "createTime");
            }
        }
        o.add("analysis", analysis);
        o.add("comment", commentsOf(id, user));
        return StandInServer.ok(o);
    }

    /** The question's comments as CommentNewBean, newest first. */
    private JsonArray commentsOf(String id, JsonObject user) {
        JsonArray list = new JsonArray();
        JsonArray all = comments.getOrDefault(id, new JsonArray());
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(commentBean(all.get(i).getAsJsonObject(), user));
        }
        return list;
    }

    /** A comment on a question (type 1, id the question), or a reply to a comment (type 2, id the comment). */
    private JsonObject comment(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return StandInServer.fail(0, "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++lastId));
        c.addProperty("uid", Endpoints.str(user, "uid"));
        c.addProperty("content", content);
        c.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        if (r.intParam("type", 1) == 2) {
            JsonObject parent = commentById(r.param("id"));
            if (parent == null) {
                return StandInServer.fail(0, "评论不存在");
            }
            c.addProperty("parentId", Endpoints.str(parent, "id"));
            c.addProperty("replyUser", Endpoints.str(parent, "uid"));
            parent.getAsJsonArray("reply").add(c);
        } else {
            c.add("likes", new JsonArray());
            c.add("reply", new JsonArray());
            comments.computeIfAbsent(r.param("id"), k -> new JsonArray()).add(c);
        }
        return StandInServer.ok(null);
    }

    /** Likes a comment, or takes the like back; LikeData with the new count. */
    private JsonObject like(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject c = commentById(r.param("replyId"));
        if (c == null) {
            return StandInServer.fail(0, "评论不存在");
        }
        JsonArray likes = c.getAsJsonArray("likes");
        Endpoints.toggle(likes, Endpoints.str(user, "uid"));
        JsonObject o = new JsonObject();
        o.addProperty("goods", String.valueOf(likes.size()));
        return StandInServer.ok(o);
    }

    /** The user's own analyses of a question, as a list of AnalysisBean. */
    private JsonObject myAnalyses(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        for (JsonElement a : analyses) {
            JsonObject analysis = a.getAsJsonObject();
            if (Endpoints.str(analysis, "questionId").equals(r.param("id")) && Endpoints.str(analysis, "uid").equals(Endpoints.str(user, "uid"))) {
                out.add(Endpoints.pick(analysis, "id", "content", "createTime"));
            }
        }
        return StandInServer.ok(out);
    }

    private JsonObject addAnalysis(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String content = r.text("content");
        if (content.isEmpty()) {
            return StandInServer.fail(0, "解析内容不能为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(++lastId));
        a.addProperty("uid", Endpoints.str(user, "uid"));
        a.addProperty("questionId", r.param("questionId"));
        a.addProperty("content", content);
        a.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        analyses.add(a);
        return StandInServer.ok(null);
    }

    /** Deletes one of the user's own analyses. */
    private JsonObject deleteAnalysis(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        for (int i = 0; i < analyses.size(); i++) {
            JsonObject a = analyses.get(i).getAsJsonObject();
            if (Endpoints.str(a, "id").equals(r.param("id")) && Endpoints.str(a, "uid").equals(Endpoints.str(user, "uid"))) {
                analyses.remove(i);
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail(0, "解析不存在");
    }

    // ---- error reports ----

    /** Keeps an error report: what it is about, the id, the checked error types and the text. */
    private JsonObject report(StandInServer.Request r, String about, String idField, String textField) {
        String types = r.param("type") == null ? "" : r.param("type");
        String text = r.param(textField) == null ? "" : r.param(textField);
        if (types.isEmpty() || text.trim().isEmpty()) {
            return StandInServer.fail(0, "请选择错误类型并填写错误信息");
        }
        JsonObject report = new JsonObject();
        report.addProperty("about", about);
        report.addProperty("id", r.param(idField));
        report.addProperty("type", types);
        report.addProperty("text", text);
        report.addProperty("uid", Endpoints.str(e.me(r), "uid"));
        reports.add(report);
        return StandInServer.ok(null);
    }

    // ---- question search ----

    /** SearchQuestionCatData: the papers of a subject (type) with their question types, and how many papers and answered questions there are. */
    private JsonObject searchCategories(StandInServer.Request r) {
        JsonObject user = e.me(r);
        JsonArray list = new JsonArray();
        int answered = 0;
        for (JsonElement p : papers) {
            JsonObject paper = p.getAsJsonObject();
            if (!Endpoints.str(paper, "type").equals(r.param("type"))) {
                continue;
            }
            JsonObject item = Endpoints.pick(paper, "id", "title");
            Map<String, String> cats = new LinkedHashMap<>();
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                cats.put(Endpoints.str(q.getAsJsonObject(), "catId"), Endpoints.str(q.getAsJsonObject(), "cate_name"));
            }
            JsonArray cat = new JsonArray();
            cats.forEach((id, name) -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("name", name);
                cat.add(c);
            });
            item.add("cat", cat);
            list.add(item);
            JsonObject mine = user == null ? null : state(user, Endpoints.str(paper, "id"), false);
            answered += mine == null ? 0 : mine.keySet().size() - (mine.has("done") ? 1 : 0);
        }
        JsonObject analysis = new JsonObject();
        analysis.addProperty("mock_num", String.valueOf(list.size()));
        analysis.addProperty("do_num", String.valueOf(answered));
        JsonObject o = new JsonObject();
        o.add("analysis", analysis);
        o.add("data", StandInServer.page(list, r.intParam("page", 1), Endpoints.PAGE_SIZE));
        return StandInServer.ok(o);
    }

    /** An inner BaseResult with one page of the questions of one type (catId) in one paper (mockId). */
    private JsonObject searchByCategory(StandInServer.Request r) {
        JsonArray found = new JsonArray();
        JsonObject paper = Endpoints.byId(papers, r.param("mockId"));
        if (paper != null) {
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                if (Endpoints.str(q.getAsJsonObject(), "catId").equals(r.param("catId"))) {
                    found.add(searchItem(paper, q.getAsJsonObject()));
                }
            }
        }
        return StandInServer.ok(inner(StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE)));
    }

    /** An inner BaseResult with one page of the questions whose text holds the key (case ignored). */
    private JsonObject searchByText(StandInServer.Request r) {
        String key = r.text("key").toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement p : papers) {
            for (JsonElement q : p.getAsJsonObject().getAsJsonArray("questions")) {
                if (!key.isEmpty() && Endpoints.str(q.getAsJsonObject(), "question").toLowerCase(java.util.Locale.ROOT).contains(key)) {
                    found.add(searchItem(p.getAsJsonObject(), q.getAsJsonObject()));
                }
            }
        }
        return StandInServer.ok(inner(StandInServer.page(found, r.intParam("page", 1), Endpoints.PAGE_SIZE)));
    }

    // ---- helpers ----

    /** A paper's question as QuestionData, with the user's answer (my_answer), collection and comments (reply). */
    private JsonObject question(JsonObject paper, JsonObject q, JsonObject user, JsonObject mine) {
        JsonObject item = Endpoints.pick(q, "id", "catId", "singleId", "number", "question", "choice", "cate_name", "analysis");
        item.addProperty("type", paper.get("type").getAsInt());
        item.addProperty("mockId", paper.get("id").getAsInt());
        item.addProperty("title", "");
        String id = Endpoints.str(q, "id");
        item.addProperty("my_answer", mine != null && mine.has(id) ? Endpoints.str(mine.getAsJsonObject(id), "answer") : "");
        item.addProperty("real_answer", Endpoints.str(q, "answer"));
        item.addProperty("isCollect", user != null && collected.getOrDefault(Endpoints.str(user, "uid"), new HashSet<>()).contains(id));
        item.add("reply", commentsOf(id, user));
        return item;
    }

    private JsonObject paperOf(String questionId) {
        for (JsonElement p : papers) {
            if (Endpoints.byId(p.getAsJsonObject().getAsJsonArray("questions"), questionId) != null) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's answers of a paper; made when asked to, else null when there are none. */
    private JsonObject state(JsonObject user, String paperId, boolean make) {
        Map<String, JsonObject> mine = answers.computeIfAbsent(Endpoints.str(user, "uid"), k -> new HashMap<>());
        return make ? mine.computeIfAbsent(paperId, k -> new JsonObject()) : mine.get(paperId);
    }

    /** How many users handed the paper in. */
    private int handedIn(String paperId) {
        int n = 0;
        for (Map<String, JsonObject> mine : answers.values()) {
            n += mine.containsKey(paperId) && mine.get(paperId).has("done") ? 1 : 0;
        }
        return n;
    }

    /** A search result (SearchQuestionListData): how many users answered the question and how many of them right. */
    private JsonObject searchItem(JsonObject paper, JsonObject q) {
        String id = Endpoints.str(q, "id");
        int done = 0;
        int right = 0;
        for (Map<String, JsonObject> mine : answers.values()) {
            JsonObject state = mine.get(Endpoints.str(paper, "id"));
            if (state != null && state.has(id)) {
                done++;
                right += Endpoints.str(state.getAsJsonObject(id), "answer").equals(Endpoints.str(q, "answer")) ? 1 : 0;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", Endpoints.str(q, "question"));
        item.addProperty("cat_title", Endpoints.str(q, "cate_name"));
        item.addProperty("done", String.valueOf(done));
        item.addProperty("correct_percent", String.valueOf(done == 0 ? 0 : right * 100 / done));
        item.addProperty("is_math", paper.get("type").getAsInt() == 3 ? 1 : 0);
        return item;
    }

    /** A comment as CommentNewBean, with its writer, like count (fine), whether the user liked it (goods) and its replies. */
    private JsonObject commentBean(JsonObject c, JsonObject user) {
        JsonObject writer = e.byUid(Endpoints.str(c, "uid"));
        JsonObject o = Endpoints.pick(c, "id", "uid", "content", "createTime");
        o.addProperty("nickname", Endpoints.str(writer, "nickname"));
        o.addProperty("uName", Endpoints.str(writer, "nickname"));
        o.addProperty("username", Endpoints.str(writer, "username"));
        o.addProperty("image", Endpoints.str(writer, "image"));
        o.addProperty("fine", String.valueOf(c.getAsJsonArray("likes").size()));
        o.addProperty("goods", user != null && Endpoints.contains(c.getAsJsonArray("likes"), Endpoints.str(user, "uid")) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonElement re : c.getAsJsonArray("reply")) {
            JsonObject reply = Endpoints.pick(re.getAsJsonObject(), "id", "uid", "content", "parentId", "replyUser");
            reply.addProperty("nickname", Endpoints.str(e.byUid(Endpoints.str(reply, "uid")), "nickname"));
            reply.addProperty("uName", Endpoints.str(e.byUid(Endpoints.str(reply, "uid")), "nickname"));
            reply.addProperty("replyName", Endpoints.str(e.byUid(Endpoints.str(reply, "replyUser")), "nickname"));
            reply.addProperty("replyUserName", Endpoints.str(e.byUid(Endpoints.str(reply, "replyUser")), "nickname"));
            replies.add(reply);
        }
        o.add("reply", replies);
        return o;
    }

    /** The comments on questions by question id, each with its replies, as kept here. */
    static Map<String, JsonArray> questionComments() {
        return running.comments;
    }

    /** The text of the question id in the papers, or "". */
    static String questionText(String id) {
        JsonObject paper = running.paperOf(id);
        return paper == null ? "" : Endpoints.str(Endpoints.byId(paper.getAsJsonArray("questions"), id), "question");
    }

    private JsonObject commentById(String id) {
        for (JsonArray list : comments.values()) {
            JsonObject c = Endpoints.byId(list, id);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The inner BaseResult that some lists come in. */
    private static JsonObject inner(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "success");
        o.add("data", list);
        return o;
    }
}
