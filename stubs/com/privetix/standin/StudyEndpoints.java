// Stand-in for the app's backend servers: the endpoints of long-sentence analysis and word recitation.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/ (study.json:
// sentences with their stored subject / predicate / object, word packs and words). What the user does is kept on the user:
// sentenceSplits (each split with its day and translation), sentenceCollects, sentenceWordCollects, wordStatus (word id to
// status and day), wordOrder (pack to recitation order), wordBook (collected words), wordLast (pack to the last recited word).
package com.privetix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class StudyEndpoints {

    private static final String[] PARTS = {"subject", "predicate", "object"};

    private final Endpoints e;

    private StudyEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        StudyEndpoints s = new StudyEndpoints(e);
        // long sentences (app host)
        e.on("app/sentence/sentence-dismantle", s::dismantle);
        e.on("app/sentence/submit-apart-one", s::submitApartOne);
        e.on("app/sentence/submit-apart-two", s::submitApartTwo);
        e.on("app/sentence/next-sentence", s::nextSentence);
        e.on("app/sentence/collect-words", s::collectWords);
        e.on("app/sentence/collect-sentence", s::collectSentence);
        e.on("app/sentence/my-words-list", s::myWordsList);
        e.on("app/sentence/my-sentence-list", s::mySentenceList);
        e.on("app/sentence/record", s::record);
        e.on("app/sentence/analysis-detail", s::analysisDetail);
        // words (app host)
        e.on("app/gra-words/index", s::wordIndex);
        e.on("app/gra-words/choice", s::choice);
        e.on("app/gra-words/words-list", s::wordsList);
        e.on("app/gra-words/recite-words", s::reciteWords);
        e.on("app/gra-words/sub-recite", s::subRecite);
        e.on("app/gra-words/collection-book", s::collectionBook);
        e.on("app/gra-words/recite-result", s::reciteResult);
        e.on("app/gra-words/read", s::read);
    }

    // ---- long sentences ----

    /** SentenceSplitTargetData: the first sentence of the type that the user has not split yet (else the first one). */
    private JsonObject dismantle(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        String type = r.param("type");
        JsonObject chosen = null;
        for (JsonObject s : sentences(type)) {
            if (chosen == null || (split(user, Endpoints.str(chosen, "id")) != null && split(user, Endpoints.str(s, "id")) == null)) {
                chosen = s;
            }
        }
        if (chosen == null) {
            return StandInServer.fail(0, "暂无题目数据");
        }
        JsonObject o = target(user, chosen);
        int words = 0;
        for (JsonObject s : sentences(type)) {
            words += s.getAsJsonArray("words").size();
        }
        o.addProperty("words_count", words);
        o.addProperty("sentence_count", sentences(type).size());
        return StandInServer.ok(o);
    }

    /** The split the app sent (a JSON body) compared part by part with the stored one; kept as today's study of that sentence. */
    private JsonObject submitApartOne(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject sent = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject sentence = sentence(Endpoints.str(sent, "id"));
        if (sentence == null) {
            return StandInServer.fail(0, "句子不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", Endpoints.str(sentence, "id"));
        record.addProperty("day", Endpoints.today().toString());
        for (String part : PARTS) {
            JsonArray mine = sent.has(part) && sent.get(part).isJsonArray() ? sent.getAsJsonArray(part) : new JsonArray();
            record.add("my_" + part, mine);
            record.addProperty("judge_" + part, sameWords(mine, words(sentence, part)) ? 1 : 0);
        }
        JsonArray splits = Endpoints.list(user, "sentenceSplits");
        splits.add(record);
        return StandInServer.ok(analysis(user, sentence, record));
    }

    /** SentenceSplitTranslateData: the reference translation; is_finish 1 when no sentence of the same type follows. */
    private JsonObject submitApartTwo(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject sentence = sentence(r.param("id"));
        if (sentence == null) {
            return StandInServer.fail(0, "句子不存在");
        }
        JsonObject record = split(user, r.param("id"));
        if (record != null) {
            record.addProperty("translation", r.param("translate"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("right_translate", Endpoints.str(sentence, "translate"));
        o.addProperty("is_finish", next(sentence) == null ? 1 : 0);
        return StandInServer.ok(o);
    }

    private JsonObject nextSentence(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject sentence = sentence(r.param("id"));
        JsonObject next = sentence == null ? null : next(sentence);
        return next == null ? StandInServer.fail(0, "没有下一句了") : StandInServer.ok(target(user, next));
    }

    /** Collects the word of the sentence, or uncollects it when it was collected. */
    private JsonObject collectWords(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        if (sentence(r.param("id")) == null) {
            return StandInServer.fail(0, "句子不存在");
        }
        JsonArray collects = Endpoints.list(user, "sentenceWordCollects");
        JsonObject found = wordCollect(user, r.param("id"), r.param("content"));
        if (found != null) {
            collects.remove(found);
            return StandInServer.ok(0);
        }
        JsonObject c = new JsonObject();
        c.addProperty("articleId", r.param("id"));
        c.addProperty("content", r.param("content"));
        collects.add(c);
        return StandInServer.ok(1);
    }

    /** Collects the sentence, or uncollects it when it was collected. */
    private JsonObject collectSentence(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        if (sentence(r.param("id")) == null) {
            return StandInServer.fail(0, "句子不存在");
        }
        return StandInServer.ok(Endpoints.toggle(Endpoints.list(user, "sentenceCollects"), r.param("id")) ? 1 : 0);
    }

    /** SentenceWordCollectData: one page of the collected words, newest first, each with its sentence. */
    private JsonObject myWordsList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        for (JsonElement c : Endpoints.list(user, "sentenceWordCollects")) {
            JsonObject sentence = sentence(Endpoints.str(c.getAsJsonObject(), "articleId"));
            JsonObject w = c.getAsJsonObject().deepCopy();
            w.addProperty("articleId", sentence.get("id").getAsInt());
            w.addProperty("sentence", Endpoints.str(sentence, "sentence"));
            w.addProperty("is_collect_sentence", Endpoints.contains(Endpoints.list(user, "sentenceCollects"), Endpoints.str(sentence, "id")) ? 1 : 0);
            out.add(w);
        }
        return Endpoints.paged("data", reversed(out), r);
    }

    /** SentenceCollectListData: one page of the collected sentences, newest first. */
    private JsonObject mySentenceList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : Endpoints.list(user, "sentenceCollects")) {
            JsonObject sentence = sentence(id.getAsString());
            JsonObject line = new JsonObject();
            line.addProperty("articleId", id.getAsString());
            line.addProperty("title", Endpoints.str(sentence, "sentence"));
            line.addProperty("words_count", sentence.getAsJsonArray("words").size());
            out.add(line);
        }
        return Endpoints.paged("data", reversed(out), r);
    }

    /**
     * Without startTime and endTime: the seven days of this week (Sunday first) as LearnRecordWeekData, each with the
     * sentences split that day. With them: LearnRecordDaysData of each day of the range (dates as y-M-d) with sentences split.
     */
    private JsonObject record(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        ZoneId zone = ZoneId.systemDefault();
        JsonArray out = new JsonArray();
        if (r.param("startTime") == null && r.param("endTime") == null) {
            LocalDate sunday = Endpoints.today().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
            for (int i = 0; i < 7; i++) {
                LocalDate day = sunday.plusDays(i);
                JsonArray lines = lines(user, day);
                JsonObject week = new JsonObject();
                week.addProperty("date_time", day.atStartOfDay(zone).toEpochSecond());
                week.addProperty("do_sign", lines.size() > 0 ? 1 : 0);
                if (lines.size() > 0) {
                    JsonArray record = new JsonArray();
                    record.add(dayRecord(day, lines));
                    week.add("record", record);
                } else {
                    week.add("record", JsonNull.INSTANCE);
                }
                out.add(week);
            }
            return StandInServer.ok(out);
        }
        DateTimeFormatter dates = DateTimeFormatter.ofPattern("y-M-d");
        LocalDate start = LocalDate.parse(r.param("startTime"), dates);
        LocalDate end = LocalDate.parse(r.param("endTime"), dates);
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            JsonArray lines = lines(user, day);
            if (lines.size() > 0) {
                out.add(dayRecord(day, lines));
            }
        }
        return StandInServer.ok(out);
    }

    /** SentenceSplitData: the user's latest split of the sentence with its judgement, the reference analysis and the words. */
    private JsonObject analysisDetail(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject sentence = sentence(r.param("id"));
        if (sentence == null) {
            return StandInServer.fail(0, "句子不存在");
        }
        return StandInServer.ok(analysis(user, sentence, split(user, r.param("id"))));
    }

    private JsonObject analysis(JsonObject user, JsonObject sentence, JsonObject record) {
        JsonObject o = Endpoints.pick(sentence, "apart", "analysis", "translate");
        if (record != null) {
            for (String part : PARTS) {
                o.add("my_" + part, record.get("my_" + part).deepCopy());
                o.add("judge_" + part, record.get("judge_" + part));
            }
        }
        o.add("words", sentenceWords(user, sentence));
        return o;
    }

    private JsonObject target(JsonObject user, JsonObject sentence) {
        JsonObject o = new JsonObject();
        o.add("id", sentence.get("id"));
        o.addProperty("sentence", Endpoints.str(sentence, "sentence"));
        o.addProperty("is_collect", Endpoints.contains(Endpoints.list(user, "sentenceCollects"), Endpoints.str(sentence, "id")) ? 1 : 0);
        o.add("words_apart", sentenceWords(user, sentence));
        return o;
    }

    /** WordSimpleIntroData of the sentence's rare words, collect 1 for those the user collected. */
    private JsonArray sentenceWords(JsonObject user, JsonObject sentence) {
        JsonArray out = new JsonArray();
        for (JsonElement w : sentence.getAsJsonArray("words")) {
            JsonObject o = new JsonObject();
            o.addProperty("words", w.getAsString());
            o.addProperty("collect", wordCollect(user, Endpoints.str(sentence, "id"), w.getAsString()) != null ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The stored part as its words, each with its place in the sentence (SentenceChooseWordData). */
    private static JsonArray words(JsonObject sentence, String part) {
        String text = Endpoints.str(sentence, "sentence");
        String words = Endpoints.str(sentence, part);
        int at = text.indexOf(words);
        JsonArray out = new JsonArray();
        for (String w : words.split(" ")) {
            JsonObject o = new JsonObject();
            o.addProperty("startposition", at);
            o.addProperty("content", w);
            out.add(o);
            at += w.length() + 1;
        }
        return out;
    }

    private static boolean sameWords(JsonArray a, JsonArray b) {
        List<String> x = new ArrayList<>();
        List<String> y = new ArrayList<>();
        for (JsonElement w : a) {
            x.add(Endpoints.str(w.getAsJsonObject(), "startposition") + ":" + Endpoints.str(w.getAsJsonObject(), "content"));
        }
        for (JsonElement w : b) {
            y.add(Endpoints.str(w.getAsJsonObject(), "startposition") + ":" + Endpoints.str(w.getAsJsonObject(), "content"));
        }
        Collections.sort(x);
        Collections.sort(y);
        return x.equals(y);
    }

    private List<JsonObject> sentences(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement s : e.server.seed("sentences").getAsJsonArray()) {
            if (Endpoints.str(s.getAsJsonObject(), "type").equals(type)) {
                out.add(s.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject sentence(String id) {
        return Endpoints.byId(e.server.seed("sentences").getAsJsonArray(), id);
    }

    /** The sentence of the same type after this one, or null. */
    private JsonObject next(JsonObject sentence) {
        List<JsonObject> same = sentences(Endpoints.str(sentence, "type"));
        for (int i = 0; i < same.size() - 1; i++) {
            if (Endpoints.str(same.get(i), "id").equals(Endpoints.str(sentence, "id"))) {
                return same.get(i + 1);
            }
        }
        return null;
    }

    /** The user's latest split of the sentence, or null. */
    private JsonObject split(JsonObject user, String id) {
        JsonObject found = null;
        for (JsonElement s : Endpoints.list(user, "sentenceSplits")) {
            if (Endpoints.str(s.getAsJsonObject(), "id").equals(id)) {
                found = s.getAsJsonObject();
            }
        }
        return found;
    }

    private JsonObject wordCollect(JsonObject user, String id, String content) {
        for (JsonElement c : Endpoints.list(user, "sentenceWordCollects")) {
            JsonObject o = c.getAsJsonObject();
            if (Endpoints.str(o, "articleId").equals(id) && Endpoints.str(o, "content").equals(content)) {
                return o;
            }
        }
        return null;
    }

    /** LearnRecordLineData of the sentences the user split on that day (each once). */
    private JsonArray lines(JsonObject user, LocalDate day) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement s : Endpoints.list(user, "sentenceSplits")) {
            JsonObject split = s.getAsJsonObject();
            if (Endpoints.str(split, "day").equals(day.toString()) && !seen.contains(Endpoints.str(split, "id"))) {
                seen.add(Endpoints.str(split, "id"));
                JsonObject sentence = sentence(Endpoints.str(split, "id"));
                JsonObject line = new JsonObject();
                line.add("id", sentence.get("id"));
                line.addProperty("sentence", Endpoints.str(sentence, "sentence"));
                line.addProperty("is_collect", Endpoints.contains(Endpoints.list(user, "sentenceCollects"), Endpoints.str(sentence, "id")) ? 1 : 0);
                line.addProperty("words_num", sentence.getAsJsonArray("words").size());
                out.add(line);
            }
        }
        return out;
    }

    private static JsonObject dayRecord(LocalDate day, JsonArray lines) {
        JsonObject o = new JsonObject();
        o.addProperty("time", day.toString());
        o.add("data", lines);
        return o;
    }

    // ---- words ----

    /** WordHomeData: every pack with the user's progress; wordReciteInfo.type is 0 before an order is chosen, 4 when none is left. */
    private JsonObject wordIndex(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray packs = new JsonArray();
        for (JsonElement p : e.server.seed("wordPacks").getAsJsonArray()) {
            JsonObject pack = p.getAsJsonObject();
            String catId = Endpoints.str(pack, "categoryId");
            List<JsonObject> all = packWords(user, catId, 1);
            JsonObject o = Endpoints.pick(pack, "categoryId", "name", "reciteUserNum");
            o.addProperty("wordsNum", String.valueOf(all.size()));
            o.addProperty("userRecite", packWords(user, catId, 2).size());
            int today = 0;
            int review = 0;
            int times = 0;
            for (JsonObject w : all) {
                JsonObject status = status(user, w);
                if (status != null) {
                    times += status.get("times").getAsInt();
                    today += Endpoints.str(status, "day").equals(Endpoints.today().toString()) ? 1 : 0;
                    review += status.get("status").getAsInt() == 3 ? 1 : 0;
                }
            }
            o.addProperty("newNum", today);
            o.addProperty("reviewNum", review);
            o.addProperty("notNum", all.size() - packWords(user, catId, 2).size() - review);
            o.addProperty("times", times);
            JsonObject info = new JsonObject();
            JsonObject orders = object(user, "wordOrder");
            info.addProperty("type", !orders.has(catId) ? 0 : packWords(user, catId, 3).isEmpty() ? 4 : orders.get(catId).getAsInt());
            info.add("words", new JsonArray());
            o.add("wordReciteInfo", info);
            packs.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("packInfo", packs);
        return StandInServer.ok(o);
    }

    /** Keeps the recitation order of the pack: 1 in order, -1 shuffled. */
    private JsonObject choice(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        int type = r.intParam("type", 0);
        if (type != 1 && type != -1) {
            return StandInServer.fail(0, "请选择背诵顺序");
        }
        object(user, "wordOrder").addProperty(r.param("categoryId"), type);
        return StandInServer.ok(null);
    }

    /** WordListData: one page of the pack's words, type 1 all, 2 recited (已背), 3 still to recite (待背, in the chosen order). */
    private JsonObject wordsList(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonArray out = new JsonArray();
        for (JsonObject w : packWords(user, r.param("categoryId"), r.intParam("type", 1))) {
            out.add(wordInfo(user, w));
        }
        return Endpoints.paged("words", out, r);
    }

    /** ReciteWordData: the word with its examples, the last word recited in the pack, and today's counts. */
    private JsonObject reciteWords(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject word = word(r.param("wordsId"));
        if (word == null) {
            return StandInServer.fail(0, "单词不存在");
        }
        String catId = r.param("categoryId");
        JsonObject info = new JsonObject();
        JsonObject words = Endpoints.pick(word, "word", "phonetic_us", "us_audio", "translate");
        words.addProperty("id", Endpoints.str(word, "id"));
        info.add("words", words);
        info.add("sentence", word.get("sentence").deepCopy());
        info.add("lowSentence", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("wordsInfo", info);
        JsonObject last = word(Endpoints.str(object(user, "wordLast"), catId == null ? "" : catId));
        if (last != null) {
            JsonObject l = Endpoints.pick(last, "word", "translate");
            l.addProperty("type", status(user, last).get("status").getAsInt() == 3 ? 2 : 1);
            o.add("lastWords", l);
        }
        o.addProperty("isCollect", Endpoints.contains(Endpoints.list(user, "wordBook"), Endpoints.str(word, "id")));
        int today = 0;
        for (JsonObject w : packWords(user, catId, 1)) {
            JsonObject status = status(user, w);
            today += status != null && Endpoints.str(status, "day").equals(Endpoints.today().toString()) ? 1 : 0;
        }
        o.addProperty("reviewWordsNum", 0);
        o.addProperty("needReviewWordsNum", 0);
        o.addProperty("reciteWordsNum", today);
        o.addProperty("needReciteWordsNum", today + packWords(user, catId, 3).size());
        return StandInServer.ok(o);
    }

    /** Keeps the word's recite status: 2 known, 4 known after the hint, 3 not known. */
    private JsonObject subRecite(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        JsonObject word = word(r.param("wordsId"));
        int status = r.intParam("status", 0);
        if (word == null || status < 2 || status > 4) {
            return StandInServer.fail(0, "提交失败");
        }
        JsonObject statuses = object(user, "wordStatus");
        JsonObject old = status(user, word);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("day", Endpoints.today().toString());
        o.addProperty("times", old == null ? 1 : old.get("times").getAsInt() + 1);
        o.addProperty("seq", statuses.size() + 1);
        statuses.add(Endpoints.str(word, "id"), o);
        object(user, "wordLast").addProperty(Endpoints.str(word, "categoryId"), Endpoints.str(word, "id"));
        return StandInServer.ok(null);
    }

    /** Puts the word into the user's word book, or takes it out. */
    private JsonObject collectionBook(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        if (word(r.param("id")) == null) {
            return StandInServer.fail(0, "单词不存在");
        }
        Endpoints.toggle(Endpoints.list(user, "wordBook"), r.param("id"));
        return StandInServer.ok(null);
    }

    /** WordReciteInfo of the words of the pack recited today, in the order recited, firstStatus their status. */
    private JsonObject reciteResult(StandInServer.Request r) {
        JsonObject user = e.me(r);
        if (user == null) {
            return StandInServer.fail(99, Endpoints.NOT_LOGGED_IN);
        }
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject w : packWords(user, r.param("categoryId"), 1)) {
            JsonObject status = status(user, w);
            if (status != null && Endpoints.str(status, "day").equals(Endpoints.today().toString())) {
                done.add(w);
            }
        }
        done.sort((a, b) -> status(user, a).get("seq").getAsInt() - status(user, b).get("seq").getAsInt());
        JsonArray words = new JsonArray();
        for (JsonObject w : done) {
            words.add(wordInfo(user, w));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", 1);
        o.add("words", words);
        return StandInServer.ok(o);
    }

    /** WordDetailData: the word as read aloud (WordSimpleInfoBean), with its first example sentence. */
    private JsonObject read(StandInServer.Request r) {
        JsonObject word = word(r.param("id"));
        if (word == null) {
            return StandInServer.fail(0, "单词不存在");
        }
        JsonObject info = Endpoints.pick(word, "word", "translate", "us_audio");
        info.addProperty("id", Endpoints.str(word, "id"));
        info.addProperty("sentence", Endpoints.str(word.getAsJsonArray("sentence").get(0).getAsJsonObject(), "english"));
        info.addProperty("times", 0);
        info.addProperty("sentencePlay", false);
        JsonObject o = new JsonObject();
        o.add("data", info);
        return StandInServer.ok(o);
    }

    /** The pack's words of a list type: 1 all, 2 recited (known), 3 to recite (none or not known), in the user's order. */
    private List<JsonObject> packWords(JsonObject user, String catId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement w : e.server.seed("words").getAsJsonArray()) {
            JsonObject word = w.getAsJsonObject();
            if (!Endpoints.str(word, "categoryId").equals(catId)) {
                continue;
            }
            JsonObject status = status(user, word);
            boolean known = status != null && status.get("status").getAsInt() != 3;
            if (type == 1 || (type == 2 && known) || (type == 3 && !known)) {
                out.add(word);
            }
        }
        JsonObject orders = object(user, "wordOrder");
        if (type == 3 && orders.has(catId) && orders.get(catId).getAsInt() == -1) {
            Collections.shuffle(out, new Random(Endpoints.str(user, "uid").hashCode() + catId.hashCode()));
        }
        return out;
    }

    /** A word as WordInfoBean: isCollect "1" when in the word book, firstStatus its recite status. */
    private JsonObject wordInfo(JsonObject user, JsonObject word) {
        JsonObject o = Endpoints.pick(word, "word", "phonetic_us", "us_audio", "translate");
        o.addProperty("id", Endpoints.str(word, "id"));
        o.addProperty("isCollect", Endpoints.contains(Endpoints.list(user, "wordBook"), Endpoints.str(word, "id")) ? "1" : "");
        JsonObject status = status(user, word);
        if (status != null) {
            o.addProperty("firstStatus", Endpoints.str(status, "status"));
        }
        return o;
    }

    private JsonObject word(String id) {
        return Endpoints.byId(e.server.seed("words").getAsJsonArray(), id);
    }

    private static JsonObject status(JsonObject user, JsonObject word) {
        JsonObject statuses = object(user, "wordStatus");
        JsonElement s = statuses.get(Endpoints.str(word, "id"));
        return s == null ? null : s.getAsJsonObject();
    }

    // ---- helpers ----

    private static JsonObject object(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonObject());
        }
        return user.getAsJsonObject(key);
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
    }
}
