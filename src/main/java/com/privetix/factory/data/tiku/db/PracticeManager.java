/*
 * Keeps the current user's practice records in the local SQLite file GRA.db and reads them back as
 * result summaries, wrong-answer lists, favourite lists and history lists. A lazily created
 * singleton opens the file once and stores the handle in a static SQLiteDatabase field, and every
 * database call goes through that handle; user-specific queries filter on Account.getUid().
 * Per-question answers go into x2_answer_question through an update-then-insert upsert, and
 * saveAnswerSingle folds a list of those answers into one summary row in x2_answer_single.
 * Resetting a practice keeps the rows and rewrites them with exerciseState 2. deleteRecordData
 * removes the user's rows outright, and updateRecordData inserts records pulled in a
 * FileRecordDown. The English record list is a flat sequence of passage headers, each followed by
 * that passage's questions, sliced in groups of five.
 */
package com.privetix.factory.data.tiku.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.factory.Factory;
import com.privetix.factory.data.db.CommitAnswerQuestionData;
import com.privetix.factory.data.db.CommitAnswerSingleData;
import com.privetix.factory.data.db.CommitCollectionData;
import com.privetix.factory.data.db.CommitUserSubjectData;
import com.privetix.factory.data.db.FileRecordDown;
import com.privetix.factory.data.tiku.PracticeResultData;
import com.privetix.factory.data.tiku.PracticeTitle;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.factory.data.tiku.record.EnglishRecordListBean;
import com.privetix.factory.data.tiku.record.RecordChildBean;
import com.privetix.factory.data.tiku.record.RecordListBean;
import com.privetix.factory.net.trans.SchedulerTransformer;
import com.privetix.factory.persistence.Account;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题的本地数据库管理类
 */
public class PracticeManager {
    /**
     * Tag for the Log calls in this class; it holds the runtime simple class name, so a subclass
     * would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * volatile makes the fully constructed instance visible to other threads once the
     * double-checked getInstance publishes it.
     */
    private static volatile PracticeManager instance;

    /**
     * Double-checked locking: the unlocked null test skips synchronization after the first call,
     * and the lock stops two racing first callers from both constructing and so opening the
     * database twice.
     */
    public static PracticeManager getInstance() {
        if (instance == null) {
            synchronized (PracticeManager.class) {


                // Tested again inside the lock because another thread may have created the
                // instance between the first check and acquiring the monitor.
                if (instance == null) {
                    instance = new PracticeManager();
                }
            }
        }
        return instance;
    }

    /**
     * One handle shared by all methods; it is assigned in the constructor, so it stays null until
     * getInstance has run at least once.
     */
    private static SQLiteDatabase writableDatabase;

    private PracticeManager() {

        // Opens the file in the app's database directory. The flags are OPEN_READWRITE without
        // CREATE_IF_NECESSARY, so GRA.db must already exist and hold the x2_* tables the queries
        // use, or opening fails and no instance is created.
        writableDatabase = SQLiteDatabase.openDatabase(Factory.app()
                .getDatabasePath("GRA.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * 插入或者更新答题数据
     */
    public void insertOrUpdateAnswerQuestionData(ContentValues Values) {
        Log.d(TAG, "做题插入数据");
        // The value under "questionId" must be present and stored as an Integer: a missing key
        // fails when unboxing null, and another boxed type fails the cast. saveAnswerQuestion and
        // saveNullAnswerQuestion both put it.
        int questionId = (int) Values.get("questionId");
        int uid = Account.getUid();
        // Upsert keyed on questionId plus the current uid, not the uid inside Values. For example,
        // answering question 42 twice updates the same row, so each user keeps at most one row per
        // question written through this path.
        int update = writableDatabase.update("x2_answer_question", Values, "questionId=? and uid=?", new String[]{String.valueOf(questionId), String.valueOf(uid)});
        // update returns the number of rows changed; zero means no row for this question and user
        // yet, so the same values are inserted as a new row.
        if (update == 0) {
            writableDatabase.insert("x2_answer_question", null, Values);
        }
    }

    /**
     * 查询传入的classId中得某个具体考试
     *
     * @param classId 分类
     * @param mockId  考试套编号
     * @return 返回该考试所有问题答案集对象
     */
    public List<QuestionData> querySingleRecordById(int classId, int mockId) {
        List<QuestionData> questionDataList = new ArrayList<>();
        // Joins each answer to its x2_single section so the set can be restricted by mockId, which
        // lives on x2_single. The catId filter is applied to both tables, so answers whose section
        // belongs to another category are excluded.
        String sql = " SELECT x2_answer_question.*  FROM x2_answer_question " +
                " JOIN x2_single ON x2_single.id =x2_answer_question.singleId" +
                " WHERE x2_answer_question.catId =  " + classId +
                " AND x2_single.mockId =  " + mockId +
                " AND x2_single.catId = " + classId +
                " AND uid = " + Account.getUid();
        // The numeric ids are concatenated into the SQL, so the null selectionArgs are enough.
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            // One QuestionData per answer row. The mockId comes from the answer row itself, as
            // saved by saveAnswerQuestion. manageId is not read here, unlike
            // queryManageRecordById, so saveAnswerSingle on this list takes the singleId/catId
            // key.
            while (query.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setCatId(query.getInt(query.getColumnIndex("catId")));
                questionData.setMockId(query.getInt(query.getColumnIndex("mockId")));
                questionData.setId(query.getInt(query.getColumnIndex("questionId")));
                questionData.setSingleId(query.getInt(query.getColumnIndex("singleId")));
                questionData.setUserAnswer(query.getString(query.getColumnIndex("answer")));
                questionData.setCorrect(query.getInt(query.getColumnIndex("correct")));
                questionData.setUseTime(query.getInt(query.getColumnIndex("useTime")));
                questionDataList.add(questionData);
            }
            query.close();
        }
        return questionDataList;

    }

    /**
     * 查询传入的分类id中得某个具体考试
     *
     * @param manageId 自定义分类ID
     * @return 返回该考试所有问题答案集对象
     */
    public List<QuestionData> queryManageRecordById(int manageId) {
        List<QuestionData> questionDataList = new ArrayList<>();
        // Selects answers by custom category and user alone; no join is needed because manageId is
        // stored on the answer row when it is non-zero.
        String sql = "SELECT * FROM x2_answer_question WHERE manageId =" + manageId + " AND uid =" + Account.getUid();
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setCatId(query.getInt(query.getColumnIndex("catId")));
                questionData.setMockId(query.getInt(query.getColumnIndex("mockId")));
                questionData.setId(query.getInt(query.getColumnIndex("questionId")));
                questionData.setSingleId(query.getInt(query.getColumnIndex("singleId")));
                questionData.setUserAnswer(query.getString(query.getColumnIndex("answer")));
                questionData.setCorrect(query.getInt(query.getColumnIndex("correct")));
                questionData.setUseTime(query.getInt(query.getColumnIndex("useTime")));
                // Copying manageId makes saveAnswerSingle choose the manageId key when this list
                // is fed to it by deleteManagerSingleResult.
                questionData.setManageId(query.getInt(query.getColumnIndex("manageId")));
                questionDataList.add(questionData);
            }
            query.close();
        }
        return questionDataList;
    }

    /**
     * 保存做题信息到 x2_answer_single 表
     *
     * @param questionDataList 需要保存做题信息
     * @param reset            true 时 answerType 记为 2，否则为 1
     * @param inserted         true 时 exerciseState 记为 2，否则为 1
     */
    public void saveAnswerSingle(List<QuestionData> questionDataList, boolean reset, boolean inserted) {
        // Running totals for the summary row. An empty list leaves every total and id at 0, and a
        // summary row is still upserted with those zeros.
        float score = 0;
        int rightAnswer = 0, wrongAnswer = 0;
        int manageId = 0, classId = 0, mockId = 0, singleId = 0;
        int timeCount = 0;
        for (QuestionData questionData : questionDataList) {
            // correct is 1 for a right answer and 2 for a wrong one, as written by
            // saveAnswerQuestion; blank answers stored as -1, or any other value, count toward
            // neither total.
            if (questionData.getCorrect() == 1) {
                rightAnswer = rightAnswer + 1;
                //根据题的分类计算得分
                score += PracticeScoreHelper.culScore(questionData.getCatId());
            } else if (questionData.getCorrect() == 2) {
                // Example: correct values 1, 2, -1 give rightAnswer 1 and wrongAnswer 1, with the
                // score increased only by the single right question's culScore.
                wrongAnswer = wrongAnswer + 1;
            }
            //套数、分类等信息取最后一题的
            mockId = questionData.getMockId();
            classId = questionData.getCatId();
            singleId = questionData.getSingleId();
            // Time is summed over all questions, e.g. useTime 10, 20 and 5 give 35. The ids are
            // only overwritten, so the last element decides them.
            timeCount += questionData.getUseTime();
            manageId = questionData.getManageId();
        }
        Log.d(TAG, timeCount + "");
        ContentValues values = new ContentValues();
        values.put("uid", Account.getUid());
        values.put("useTime", timeCount);
        values.put("singleId", singleId);
        values.put("catId", classId);
        values.put("mockId", mockId);
        values.put("right_key", rightAnswer);
        values.put("wrong_key", wrongAnswer);
        // manageId is left out of the row when it is 0, so plain practice summaries keep whatever
        // the column holds by default.
        if (manageId != 0) values.put("manageId", manageId);
        values.put("score", score);
        // Timestamp in whole seconds since the epoch, matching createTime in saveAnswerQuestion.
        values.put("createTime", System.currentTimeMillis() / 1000);
        values.put("answerType", reset ? 2 : 1);
        values.put("exerciseState", inserted ? 2 : 1);
        int uid = Account.getUid();
        int update;
        // The match key depends on the practice kind: plain sets match on uid, singleId and catId;
        // custom categories match on uid, manageId and catId. A non-zero manageId on the last
        // question therefore switches the key for the whole list.
        if (manageId == 0)
            update = writableDatabase.update("x2_answer_single", values, "uid=? " +
                            " and  singleId=?  and  catId=?",
                    new String[]{String.valueOf(uid),
                            String.valueOf(singleId), String.valueOf(classId)});
        else
            update = writableDatabase.update("x2_answer_single", values, "uid=? and manageId=? and catId=?",
                    new String[]{String.valueOf(uid),
                            String.valueOf(manageId), String.valueOf(classId)});
        // No matching summary row, so insert one. Example: a first finish of singleId 7 in catId 3
        // inserts; finishing it again updates that row with the new totals.
        if (update == 0) {
            writableDatabase.insert("x2_answer_single", null, values);
        }
    }

    /**
     * Run when a section is finished: questions the user never touched are recorded as blank
     * answers, and answered ones are left as they were saved.
     */
    public void commitSingleDone(List<QuestionData> questionDataList) {

        for (QuestionData questionData : questionDataList) {
            // Untouched means an empty or null answer and zero time spent. A question opened for
            // some seconds but not answered has useTime above 0 and is not written here.
            if (TextUtils.isEmpty(questionData.getUserAnswer()) && questionData.getUseTime() == 0) {
                saveNullAnswerQuestion(questionData, false);
            }
        }
    }

    /**
     * Thin wrapper over update; the affected-row count is not returned to the caller.
     */
    private void updateTable(String table, ContentValues values, String whereClause, String[] whereArgs) {
        writableDatabase.update(table, values, whereClause, whereArgs);
    }

    /**
     * Thin wrapper over insert with no null-column hack; the new row id is not returned.
     */
    private void insertData(String table, ContentValues values) {
        writableDatabase.insert(table, null, values);
    }

    /**
     * 查询某一考试的答案集结果
     *
     * @param classId 分类
     * @param singleId 考试套编号
     * @param mockId   考试套编号
     * @return 返回该考试所有问题数据集对象
     */
    public PracticeResultData querySingleResult(int classId, int singleId, int mockId) {
        // Builds the result in two passes: a summary from x2_answer_single keyed by singleId, then
        // the full question list of the set keyed by mockId, each question carrying the user's
        // stored answer.
        PracticeResultData practiceResultData = new PracticeResultData();
        // The inner join with x2_question_cat supplies the category name, so a summary whose catId
        // has no category row is not returned at all.
        String sql = " SELECT x2_answer_single.* ,x2_question_cat.name FROM x2_answer_single " +
                " INNER JOIN x2_question_cat " +
                " ON x2_answer_single.catId = x2_question_cat.id " +
                "WHERE x2_answer_single.uid =" + Account.getUid() +
                " AND x2_answer_single.catId =" + classId +
                " AND x2_answer_single.singleId =" + singleId;
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            // Each row overwrites the same object, so the last matching summary wins. With no
            // match the summary fields keep PracticeResultData's defaults and only the question
            // list is filled.
            while (query.moveToNext()) {
                practiceResultData.setCatId(query.getInt(query.getColumnIndex("catId")));
                practiceResultData.setMockId(query.getInt(query.getColumnIndex("mockId")));
                practiceResultData.setRight_key(query.getInt(query.getColumnIndex("right_key")) + "");
                practiceResultData.setWrong_key(query.getInt(query.getColumnIndex("wrong_key")) + "");
                practiceResultData.setScore(query.getFloat(query.getColumnIndex("score")) + "");
                practiceResultData.setUseTime(query.getInt(query.getColumnIndex("useTime")) + "");
                practiceResultData.setCatName(query.getString(query.getColumnIndex("name")));
            }
            query.close();
        }


        // Lists every question of the set in that category, answered or not, so the result can
        // show unanswered questions too.
        String sqls = "SELECT *  FROM x2_questions WHERE x2_questions.catId =" + classId +
                " AND x2_questions.mockId =" + mockId;
        List<QuestionData> data = new ArrayList<>();
        Cursor queryQuestion = writableDatabase.rawQuery(sqls, null);
        if (queryQuestion != null) {
            while (queryQuestion.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setCatId(queryQuestion.getInt(queryQuestion.getColumnIndex("catId")));
                questionData.setId(queryQuestion.getInt(queryQuestion.getColumnIndex("id")));
                questionData.setMockId(queryQuestion.getInt(queryQuestion.getColumnIndex("mockId")));
                // One extra query per question. A question with no stored answer gets the empty
                // QuestionData from queryUserAnswerById, so its answer and correct stay at that
                // class's defaults.
                QuestionData question = queryUserAnswerById(questionData.getId());
                questionData.setUserAnswer(question.getUserAnswer());
                questionData.setCorrect(question.getCorrect());
                data.add(questionData);
            }
            queryQuestion.close();
        }
        // The question list is attached even when the summary query found nothing.
        practiceResultData.setQuestionData(data);
        return practiceResultData;

    }

    /**
     * 查询某一考试的答案集结果
     *
     * @param manageId 考试套编号
     * @return 返回该考试所有问题答案集对象
     */
    public PracticeResultData queryManageSingleResult(int manageId) {
        // Same two-pass result as querySingleResult, but for a custom category: the summary is
        // matched by manageId and the questions come from x2_manage_question.
        PracticeResultData practiceResultData = new PracticeResultData();
        // The category name comes from x2_manage_cat here instead of x2_question_cat; the join
        // drops summaries whose manageId has no category row.
        String sql = "SELECT x2_answer_single. * ,x2_manage_cat.name " +
                "FROM x2_answer_single JOIN x2_manage_cat ON x2_answer_single.manageId =x2_manage_cat.id " +
                "WHERE uid =" + Account.getUid() + " AND manageId = " + manageId;
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                practiceResultData.setCatId(query.getInt(query.getColumnIndex("catId")));
                practiceResultData.setMockId(query.getInt(query.getColumnIndex("mockId")));
                practiceResultData.setRight_key(query.getInt(query.getColumnIndex("right_key")) + "");
                practiceResultData.setWrong_key(query.getInt(query.getColumnIndex("wrong_key")) + "");
                practiceResultData.setScore(query.getFloat(query.getColumnIndex("score")) + "");
                practiceResultData.setUseTime(query.getInt(query.getColumnIndex("useTime")) + "");
                practiceResultData.setCatName(query.getString(query.getColumnIndex("name")));
            }
            query.close();
        }


        // x2_manage_question links questions to the custom category, so the question id is read
        // from its questionId column rather than id.
        String sqls = "SELECT *  FROM x2_manage_question WHERE manageId =" + manageId;
        List<QuestionData> data = new ArrayList<>();
        Cursor queryQuestion = writableDatabase.rawQuery(sqls, null);
        if (queryQuestion != null) {
            while (queryQuestion.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setCatId(queryQuestion.getInt(queryQuestion.getColumnIndex("catId")));
                questionData.setId(queryQuestion.getInt(queryQuestion.getColumnIndex("questionId")));
                // The answer lookup is scoped to this manageId, so an answer given to the same
                // question under a plain set or another category is not picked up.
                QuestionData question = queryManageUserAnswerById(manageId, questionData.getId());
                questionData.setUserAnswer(question.getUserAnswer());
                questionData.setCorrect(question.getCorrect());
                data.add(questionData);
            }
            queryQuestion.close();
        }

        practiceResultData.setQuestionData(data);
        return practiceResultData;

    }

    /**
     * Fetches answer and correct flag for one question of the current user, with no category, set
     * or exerciseState filter.
     */
    private QuestionData queryUserAnswerById(int questionId) {
        QuestionData questionData = new QuestionData();
        String sql = " SELECT x2_answer_question.answer ,x2_answer_question.correct FROM x2_answer_question " +
                " WHERE uid =" + Account.getUid() +
                " AND questionId = " + questionId;
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            // If several rows match, the last one read wins; if none match, the returned object
            // has only its default values.
            while (query.moveToNext()) {
                questionData.setUserAnswer(query.getString(query.getColumnIndex("answer")));
                questionData.setCorrect(query.getInt(query.getColumnIndex("correct")));
            }
            query.close();
        }
        return questionData;
    }

    /**
     * Like queryUserAnswerById but also requires the answer row to carry the given manageId.
     */
    private QuestionData queryManageUserAnswerById(int manageId, int questionId) {
        QuestionData questionData = new QuestionData();
        String sql = " SELECT x2_answer_question.answer ,x2_answer_question.correct FROM x2_answer_question " +
                " WHERE uid =" + Account.getUid() + " AND manageId = " + manageId + " AND questionId=" + questionId;
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                questionData.setUserAnswer(query.getString(query.getColumnIndex("answer")));
                questionData.setCorrect(query.getInt(query.getColumnIndex("correct")));
            }
            query.close();
        }
        return questionData;
    }

    /**
     * 删除 做题的记录
     */
    public void deleteSingleResult(int type, int classId, int mockId) {
        // Resets a plain practice set in the background via Observable.create and
        // SchedulerTransformer. The emitted 0 only signals completion, and the subscriber ignores
        // it. The type argument is not used.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The answers are read before they are rewritten, so the summary computed from
                // them still reflects the attempt being reset.
                List<QuestionData> questionDataList = querySingleRecordById(classId, mockId);
                Log.e("测试", questionDataList.toString());
                // reset and inserted both true, so the summary row gets answerType 2 and
                // exerciseState 2; the totals are recomputed from the current answers rather than
                // cleared.
                saveAnswerSingle(questionDataList, true, true);
                // Rows are rewritten rather than deleted: each answer is saved again with
                // exerciseState 2. Queries that filter on exerciseState = 1, such as
                // queryQuestionUserAnswerCorrect, then stop seeing them.
                deleteAnswerQuestion(questionDataList);
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).compose(new SchedulerTransformer<>()).subscribe();

    }

    /**
     * Custom-category counterpart of deleteSingleResult. Because queryManageRecordById copies
     * manageId, saveAnswerSingle matches the summary on the manageId key.
     */
    public void deleteManagerSingleResult(int manageId) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<QuestionData> questionDataList = queryManageRecordById(manageId);
                saveAnswerSingle(questionDataList, true, true);
                deleteAnswerQuestion(questionDataList);
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).compose(new SchedulerTransformer<>()).subscribe();


    }

    /**
     * Despite the name, nothing is removed; each answer is re-saved through saveAnswerQuestion
     * with reset true, which sets exerciseState to 2 and refreshes useTime, answer and createTime.
     */
    private void deleteAnswerQuestion(List<QuestionData> questionDataList) {
        for (QuestionData questionData : questionDataList) {
            saveAnswerQuestion(questionData, true);
        }
    }

    /**
     * 保存做题信息到 x2_answer_question 表
     *
     * @param questionData 问题数据 包含答案等信息
     * @param reset        true 时 exerciseState 记为 2，否则为 1
     */
    public void saveAnswerQuestion(QuestionData questionData, boolean reset) {
        // Builds the full answer row from a QuestionData and hands it to the upsert. libType is
        // fixed at 1, and createTime is refreshed on every save.
        ContentValues values = new ContentValues();
        values.put("useTime", questionData.getUseTime());
        values.put("uid", Account.getUid());
        values.put("libType", 1);
        values.put("catId", questionData.getCatId());
        values.put("mockId", questionData.getMockId());
        values.put("questionId", questionData.getId());
        values.put("singleId", questionData.getSingleId());
        // exerciseState 1 marks a live record; 2 is what the reset paths write.
        values.put("exerciseState", reset ? 2 : 1);
        values.put("createTime", System.currentTimeMillis() / 1000);
        values.put("answer", questionData.getUserAnswer());
        // manageId is only written for custom-category questions, so saving a plain question never
        // clears a stored manageId.
        if (questionData.getManageId() != 0) values.put("manageId", questionData.getManageId());
        // Correctness is decided here from the two strings. Example: user "B", key "B" gives 1;
        // user "A", key "B" gives 2. When the correct answer is empty or null no "correct" value
        // is put, so an existing row keeps its stored flag and a new row gets the column default.
        if (TextUtils.equals(questionData.getUserAnswer(), questionData.getCorrectAnswer()) && !TextUtils.isEmpty(questionData.getCorrectAnswer())) {
            values.put("correct", 1);
        } else if (!TextUtils.equals(questionData.getUserAnswer(), questionData.getCorrectAnswer()) && !TextUtils.isEmpty(questionData.getCorrectAnswer())) {
            values.put("correct", 2);
        }
        // Goes through the questionId+uid upsert, so an answer already stored for this question is
        // overwritten.
        insertOrUpdateAnswerQuestionData(values);
    }

    /**
     * Same row as saveAnswerQuestion, but correct is forced to -1 regardless of the answer, which
     * saveAnswerSingle counts as neither right nor wrong.
     */
    public void saveNullAnswerQuestion(QuestionData questionData, boolean reset) {
        ContentValues values = new ContentValues();
        values.put("useTime", questionData.getUseTime());
        values.put("uid", Account.getUid());
        values.put("libType", 1);
        values.put("catId", questionData.getCatId());
        values.put("mockId", questionData.getMockId());
        values.put("questionId", questionData.getId());
        values.put("singleId", questionData.getSingleId());
        values.put("exerciseState", reset ? 2 : 1);
        values.put("createTime", System.currentTimeMillis() / 1000);
        values.put("answer", questionData.getUserAnswer());
        values.put("correct", -1);//空题
        if (questionData.getManageId() != 0) values.put("manageId", questionData.getManageId());
        insertOrUpdateAnswerQuestionData(values);
    }


    /**
     * Returns every favourite row of the current user, including rows whose exerciseState is not
     * 1. The stored id column is not copied.
     */
    public List<CommitCollectionData> queryCollection() {
        List<CommitCollectionData> commitCollectionDataList = new ArrayList<>();
        String sql = "SELECT* FROM x2_collect WHERE  uid = " + Account.getUid();
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                CommitCollectionData commitCollectionData = new CommitCollectionData();
                commitCollectionData.setQuestionId(query.getInt(query.getColumnIndex("questionId")));
                commitCollectionData.setExerciseState(query.getInt(query.getColumnIndex("exerciseState")));
                commitCollectionData.setCreateTime(query.getInt(query.getColumnIndex("createTime")));
                commitCollectionData.setUid(query.getInt(query.getColumnIndex("uid")));
                commitCollectionDataList.add(commitCollectionData);

            }
            query.close();
        }
        return commitCollectionDataList;
    }

    /**
     * Returns every answer row of the user with no exerciseState filter, so reset rows are
     * included. Columns are read by name, and the stored id is copied.
     */
    public List<CommitAnswerQuestionData> queryAllAnswerQuestion() {
        List<CommitAnswerQuestionData> commitAnswerQuestionDataList = new ArrayList<>();
        String sql = "SELECT* FROM x2_answer_question WHERE  uid = " + Account.getUid();
        Cursor cursor = null;
        try {
            cursor = writableDatabase.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CommitAnswerQuestionData data = new CommitAnswerQuestionData();
                    data.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    data.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    data.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                    data.setKnowId(cursor.getInt(cursor.getColumnIndex("knowId")));
                    data.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
                    data.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                    data.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                    data.setCorrect(cursor.getInt(cursor.getColumnIndex("correct")));
                    data.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                    data.setLibType(cursor.getInt(cursor.getColumnIndex("libType")));
                    data.setUseTime(cursor.getInt(cursor.getColumnIndex("useTime")));
                    data.setExerciseState(cursor.getInt(cursor.getColumnIndex("exerciseState")));
                    data.setManageId(cursor.getInt(cursor.getColumnIndex("manageId")));
                    commitAnswerQuestionDataList.add(data);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // On a read error the rows collected so far are returned. The error is only logged,
            // not rethrown.
            Log.e("SQLiteError", e.getMessage());
        } finally {
            // Closes the cursor when the exception path skipped the close inside the try; the
            // isClosed test avoids closing it twice.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return commitAnswerQuestionDataList;
    }

    /**
     * Returns all of the user's summary rows, reset ones included; score is read as a float and
     * passed on as its string form, e.g. 12.5 becomes "12.5".
     */
    public List<CommitAnswerSingleData> queryAllAnswerSingle() {
        List<CommitAnswerSingleData> commitAnswerSingleDataList = new ArrayList<>();
        String sql = "SELECT* FROM x2_answer_single WHERE  uid = " + Account.getUid();
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CommitAnswerSingleData data = new CommitAnswerSingleData();
                data.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                data.setId(cursor.getInt(cursor.getColumnIndex("id")));
                data.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                data.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                data.setWrong_key(cursor.getInt(cursor.getColumnIndex("wrong_key")));
                data.setRight_key(cursor.getInt(cursor.getColumnIndex("right_key")));
                data.setScore(cursor.getFloat(cursor.getColumnIndex("score")) + "");
                data.setAnswerType(cursor.getInt(cursor.getColumnIndex("answerType")));
                data.setUseTime(cursor.getInt(cursor.getColumnIndex("useTime")));
                data.setExerciseState(cursor.getInt(cursor.getColumnIndex("exerciseState")));
                data.setManageId(cursor.getInt(cursor.getColumnIndex("manageId")));

                commitAnswerSingleDataList.add(data);
            }
            cursor.close();
        }
        return commitAnswerSingleDataList;

    }

    /**
     * Returns every x2_user_subject row of the current user; note the column is spelled cateId
     * here, not catId.
     */
    public List<CommitUserSubjectData> getAllUserSubject() {
        List<CommitUserSubjectData> commitUserSubjects = new ArrayList<>();
        String sql = "SELECT * FROM x2_user_subject " +
                " WHERE x2_user_subject.uid =" + Account.getUid();
        Cursor query = writableDatabase.rawQuery(sql, null);

        if (query != null) {
            while (query.moveToNext()) {
                CommitUserSubjectData commitUserSubjectData = new CommitUserSubjectData();
                commitUserSubjectData.setCateId(query.getInt(query.getColumnIndex("cateId")));
                commitUserSubjectData.setCreateTime(query.getInt(query.getColumnIndex("createTime")));
                commitUserSubjectData.setId(query.getInt(query.getColumnIndex("id")));
                commitUserSubjectData.setUid(query.getInt(query.getColumnIndex("uid")));
                commitUserSubjectData.setExerciseState(query.getInt(query.getColumnIndex("exerciseState")));
                commitUserSubjects.add(commitUserSubjectData);
            }
            query.close();
        }
        return commitUserSubjects;
    }

    /**
     * 查询套数错题
     *
     * @param type 类型
     * @return 返回需要的单套
     */
    public List<SinglePracticeListBean> queryErrorQuestionList(int type) {
        // Lists the plain sets of the given type in which the user has wrong answers, one entry
        // per mock. done counts the wrong answer rows joined in, so three wrong answers across two
        // sections of one mock give done 3.
        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        // The join runs mock to section to answer, so only answers whose singleId matches a
        // section of the mock count. exerciseState is not filtered, so wrong answers from a reset
        // attempt still count.
        String sql = " SELECT x2_mock.id AS mockId, x2_answer_question.singleId, x2_mock.* , COUNT( x2_mock.id ) AS done " +
                " FROM x2_mock " +
                "INNER JOIN x2_single ON x2_single.mockId = x2_mock.id " +
                "INNER JOIN x2_answer_question ON x2_answer_question.singleId = x2_single.id " +
                " WHERE x2_mock.type = " + type +
                " AND x2_answer_question.uid = " + Account.getUid() +
                " AND x2_answer_question.correct =2 " +
                " GROUP BY x2_mock.id";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                singlePracticeListBean.setMockId(query.getInt(query.getColumnIndex("mockId")));
                // singleId is not grouped on, so with several sections in a mock SQLite returns it
                // from one of the grouped rows.
                singlePracticeListBean.setSingleId(query.getInt(query.getColumnIndex("singleId")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("title")));
                singlePracticeListBean.setType(type);
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("done")));
                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }

    /**
     * 查询自定义分类的错题
     *
     * @param type 类型
     * @return 返回需要的自定义分类
     */
    public List<SinglePracticeListBean> queryManageErrorQuestionList(int type) {
        // Custom-category counterpart: one entry per category of the given type that holds wrong
        // answers of the user, with done as the number of those answers. type is not copied into
        // the beans.
        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        // Because the WHERE tests columns of x2_answer_question, categories with no matching
        // answer rows drop out even though the join is written as LEFT JOIN.
        String sql = " SELECT x2_manage_cat.name ,x2_manage_cat.id AS manageId  ,COUNT(x2_answer_question.manageId) AS done" +
                " FROM x2_manage_cat " +
                " LEFT JOIN x2_answer_question " +
                " ON x2_answer_question.manageId =x2_manage_cat.id" +
                " WHERE  x2_answer_question.uid =  " + Account.getUid() +
                " AND x2_answer_question.correct =2" +
                " AND x2_manage_cat.type =" + type +
                " GROUP BY x2_answer_question.manageId";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("done")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("name")));
                singlePracticeListBean.setManageId(query.getInt(query.getColumnIndex("manageId")));
                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }


    /**
     * 收藏的题库筛选
     *
     * @param type 类型
     * @return 返回需要的单套
     */
    public List<SinglePracticeListBean> queryCollectQuestionList(int type) {
        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        // Counts the user's active favourites (exerciseState 1) per mock of the given type; a
        // favourite whose question or mock row is missing falls out of the inner joins.
        String sql = "SELECT x2_questions.mockId ,x2_mock.title ,x2_questions.type, COUNT(x2_mock.id) AS collectNum " +
                " FROM  x2_collect " +
                " JOIN x2_questions ON x2_collect.questionId =x2_questions.id " +
                " JOIN x2_mock ON x2_questions.mockId =x2_mock.id " +
                " WHERE x2_mock.type=" + type +
                " AND x2_collect.exerciseState =1 " +
                " AND x2_collect.uid =" + Account.getUid() +
                " GROUP BY x2_mock.id";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                singlePracticeListBean.setMockId(query.getInt(query.getColumnIndex("mockId")));
                singlePracticeListBean.setType(type);
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("collectNum")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("title")));
                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }

    /**
     * 收藏的自定义分类的筛选
     *
     * @param type 类型
     * @return 返回需要的自定义分类
     */
    public List<SinglePracticeListBean> queryManageCollectQuestionList(int type) {
        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        // Counts active favourites per custom category of the given type. The link is through
        // x2_manage_question, so a question that belongs to two categories counts once in each.
        String sql = "SELECT x2_manage_cat.name , x2_manage_question.manageId , COUNT(x2_manage_question.manageId) AS collectNum" +
                " FROM x2_collect" +
                " JOIN x2_manage_question  ON x2_collect.questionId =x2_manage_question.questionId" +
                " JOIN x2_manage_cat ON x2_manage_cat.id =x2_manage_question.manageId" +
                " WHERE x2_manage_cat.type =" + type +
                " AND x2_collect.exerciseState =1" +
                " AND x2_collect.uid =" + Account.getUid() +
                " GROUP BY x2_manage_question.manageId";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                singlePracticeListBean.setManageId(query.getInt(query.getColumnIndex("manageId")));
                singlePracticeListBean.setType(type);
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("collectNum")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("name")));
                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }

    /**
     * 查询刷过的题库
     *
     * @param type 类型
     */
    public List<SinglePracticeListBean> queryRecordDoList(int type) {

        // Lists every plain set of the given type in which the user has any answer, right, wrong,
        // blank or reset, with done as the number of answer rows.
        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        String sql = " SELECT x2_mock.id AS mockId, x2_answer_question.singleId, x2_mock.* , COUNT( x2_mock.id ) AS done " +
                " FROM x2_mock " +
                "INNER JOIN x2_single ON x2_single.mockId = x2_mock.id " +
                "INNER JOIN x2_answer_question ON x2_answer_question.singleId = x2_single.id " +
                " WHERE x2_mock.type = " + type +
                " AND x2_answer_question.uid = " + Account.getUid() +
                " GROUP BY x2_mock.id";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                // The result has both x2_mock.id AS mockId and x2_mock.*, so id and mockId both
                // hold the mock's id; type and title also come from x2_mock.
                singlePracticeListBean.setId(query.getInt(query.getColumnIndex("id")));
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("done")));
                singlePracticeListBean.setMockId(query.getInt(query.getColumnIndex("mockId")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("title")));
                singlePracticeListBean.setType(query.getInt(query.getColumnIndex("type")));
                singlePracticeListBean.setSingleId(query.getInt(query.getColumnIndex("singleId")));

                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }

    /**
     * 查询刷过的自定义分类的题库
     *
     * @param type 类型
     * @return 自定义分类列表
     */
    public List<SinglePracticeListBean> queryRecordManageDoList(int type) {

        List<SinglePracticeListBean> queryQuestions = new ArrayList<>();
        // Same grouping as queryManageErrorQuestionList without the correct = 2 test, so done
        // counts all answers stored under each custom category.
        String sql = " SELECT x2_manage_cat.name ,x2_manage_cat.id AS manageId  ,COUNT(x2_answer_question.manageId) AS done" +
                " FROM x2_manage_cat " +
                " LEFT JOIN x2_answer_question " +
                " ON x2_answer_question.manageId =x2_manage_cat.id" +
                " WHERE  x2_answer_question.uid =  " + Account.getUid() +
                " AND x2_manage_cat.type =" + type +
                " GROUP BY x2_answer_question.manageId";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                singlePracticeListBean.setDoneNum(query.getInt(query.getColumnIndex("done")));
                singlePracticeListBean.setTitle(query.getString(query.getColumnIndex("name")));
                singlePracticeListBean.setManageId(query.getInt(query.getColumnIndex("manageId")));

                queryQuestions.add(singlePracticeListBean);
            }
            query.close();
        }
        return queryQuestions;
    }

    /**
     * Removes the current user's rows from the answer, summary, favourite and subject tables, in
     * that order. Unlike the reset paths, the rows are deleted.
     */
    public void deleteRecordData() {
        String sql = "DELETE FROM x2_answer_question WHERE uid = " + Account.getUid();
        String sql1 = "DELETE FROM x2_answer_single WHERE uid = " + Account.getUid();
        String sql2 = "DELETE FROM x2_collect WHERE uid = " + Account.getUid();
        String sql3 = "DELETE FROM x2_user_subject WHERE uid = " + Account.getUid();
        writableDatabase.execSQL(sql);
        writableDatabase.execSQL(sql1);
        writableDatabase.execSQL(sql2);
        writableDatabase.execSQL(sql3);
    }

    /**
     * Applies a pulled FileRecordDown: each of the four lists is passed to dealUpdateDb, which
     * skips null or empty lists.
     */
    public void updateRecordData(FileRecordDown fileRecordDown) {

        List<CommitCollectionData> collectionDatas = fileRecordDown.getCollect();
        List<CommitAnswerQuestionData> commitAnswerQuestions = fileRecordDown.getQuestion();
        List<CommitAnswerSingleData> commitAnswerSingles = fileRecordDown.getSingle();
        List<CommitUserSubjectData> commitUserSubjects = fileRecordDown.getSubject();


        // Favourites first, then answers, summaries and subjects. Each list is handled by the same
        // type switch, so the order only decides which table is written first.
        dealUpdateDb(collectionDatas);
        dealUpdateDb(commitAnswerQuestions);
        dealUpdateDb(commitAnswerSingles);
        dealUpdateDb((commitUserSubjects));


    }

    /**
     * Counts the user's summary rows, reset ones included. The cursor from COUNT always has one
     * row, so moveToFirst then getInt(0) reads the count.
     */
    public int queryDoMockNum() {

        String sql = "SELECT COUNT(id) FROM x2_answer_single WHERE x2_answer_single.uid =" + Account.getUid();
        Cursor query = writableDatabase.rawQuery(sql, null);
        query.moveToFirst();
        int mockNum = query.getInt(0);
        query.close();
        return mockNum;
    }

    //拉取的记录更新到本地
    private void dealUpdateDb(List<?> data) {
        // isEmptyOrNull is true when the list is non-null and has elements, so only lists with
        // content are walked.
        if (isEmptyOrNull(data)) {
            for (Object o : data) {
                if (o instanceof CommitCollectionData) {
                    updateOrInsertCollect((CommitCollectionData) o);
                } else if (o instanceof CommitAnswerQuestionData) {
                    updateOrInsertQuestion((CommitAnswerQuestionData) o);
                } else if (o instanceof CommitAnswerSingleData) {
                    updateOrInsertSingle((CommitAnswerSingleData) o);
                } else if (o instanceof CommitUserSubjectData) {
                    updateOrInsertSubject((CommitUserSubjectData) o);
                }
            }
        }

    }

    /**
     * Returns true only for a non-null list with at least one element; null and empty both give
     * false.
     */
    private boolean isEmptyOrNull(List<?> questionDataList) {
        return questionDataList != null && !questionDataList.isEmpty();
    }

    /**
     * Only inserts; no existing row is looked up or updated. The pulled id, question, user and
     * time are kept, and exerciseState is set to 1 whatever the source said.
     */
    public void updateOrInsertCollect(CommitCollectionData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("questionId", data.getQuestionId());//题目id
        values.put("uid", data.getUid());
        values.put("createTime", data.getCreateTime());
        values.put("exerciseState", 1);
        insertData("x2_collect", values);
    }

    /**
     * Only inserts, with the pulled id. libType is fixed at 1 and exerciseState at 1, and knowId
     * is not written even though queryAllAnswerQuestion reads it.
     */
    public void updateOrInsertQuestion(CommitAnswerQuestionData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("useTime", data.getUseTime());
        values.put("uid", data.getUid());
        values.put("libType", 1);
        values.put("catId", data.getCatId());
        values.put("questionId", data.getQuestionId());
        values.put("singleId", data.getSingleId());
        values.put("exerciseState", 1);
        values.put("createTime", data.getCreateTime());
        values.put("answer", data.getAnswer());
        values.put("correct", data.getCorrect());
        // As in saveAnswerQuestion, manageId 0 means a plain question and the column is left out.
        if (data.getManageId() != 0) values.put("manageId", data.getManageId());
        insertData("x2_answer_question", values);
    }

    /**
     * Only inserts the pulled summary, keeping its id and answerType and forcing exerciseState to
     * 1.
     */
    public void updateOrInsertSingle(CommitAnswerSingleData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("uid", data.getUid());
        values.put("useTime", data.getUseTime());
        values.put("singleId", data.getSingleId());
        values.put("catId", data.getCatId());
        values.put("right_key", data.getRight_key());
        values.put("wrong_key", data.getWrong_key());
        // The score travels as a string: "" or null gives 0, and "12.5" gives 12.5f. A non-numeric
        // string throws NumberFormatException here, before the try below is reached.
        values.put("score", TextUtils.isEmpty(data.getScore()) ? 0 : Float.parseFloat(data.getScore()));
        values.put("createTime", data.getCreateTime());
        values.put("answerType", data.getAnswerType());
        values.put("exerciseState", 1);
        if (data.getManageId() != 0) values.put("manageId", data.getManageId());
        Log.e(TAG, data.toString());
        // Errors from the insert call are logged and the method returns normally.
        try {
            insertData("x2_answer_single", values);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Only inserts the pulled subject row with its id and cateId and exerciseState 1; errors from
     * the insert call are logged and swallowed.
     */
    public void updateOrInsertSubject(CommitUserSubjectData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("uid", data.getUid());
        values.put("cateId", data.getCateId());
        values.put("exerciseState", 1);
        values.put("createTime", data.getCreateTime());

        try {
            insertData("x2_user_subject", values);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 查询题库的主分类
     *
     * @return ArrayList<PracticeTitle>
     */
    public List<PracticeTitle> queryRecordTitle() {
        // Reads every row of x2_question_cate, a different table from x2_question_cat used
        // elsewhere, with no user filter.
        List<PracticeTitle> queryData = new ArrayList<>();
        String sql = "SELECT * FROM x2_question_cate";
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query != null) {
            while (query.moveToNext()) {
                PracticeTitle practiceTitle = new PracticeTitle();
                practiceTitle.setId(query.getInt(query.getColumnIndex("id")));
                practiceTitle.setName(query.getString(query.getColumnIndex("name")));
                queryData.add(practiceTitle);
            }
            query.close();
        }
        return queryData;
    }

    /**
     * 查询该分类下指定题目的错误答案
     *
     * @param subId    写入结果的 subId
     * @param mockId   考试套编号
     * @param manageId 自定义分类ID，不为0时按自定义分类查询
     */
    public List<RecordListBean> queryErrorRecordList(int subId, int mockId, int manageId) {

        Log.e("queryError", mockId + "");

        // Plain-set query: the user's wrong answers (correct = 2) for questions of the given mock,
        // named by their x2_question_cat category and sorted by question id.
        String sqlData = "SELECT x2_questions.title ,x2_question_cat.name, x2_answer_question.questionId " +
                ",x2_answer_question.catId ,x2_answer_question.createTime " +
                "FROM x2_answer_question " +
                " LEFT JOIN x2_questions " +
                " ON x2_answer_question.questionId =x2_questions.id " +
                " JOIN x2_question_cat " +
                " ON x2_answer_question.catId =x2_question_cat.id " +
                " WHERE x2_answer_question.uid =" + Account.getUid() +
                " AND x2_answer_question.correct = 2" +
                " AND x2_questions.mockId=" + mockId +
                " ORDER BY x2_answer_question.questionId";
        // Custom-category query: the same wrong answers restricted by manageId, with the name
        // taken from x2_manage_cat and manageId selected so it can be read below.
        String sqlManage = "SELECT x2_answer_question.questionId ,x2_answer_question.catId, x2_manage_cat.name ,x2_answer_question.manageId " +
                ", x2_questions.title,x2_answer_question.createTime " +
                "FROM x2_answer_question " +
                " LEFT JOIN x2_questions " +
                " ON x2_answer_question.questionId =x2_questions.id " +
                " JOIN x2_manage_cat " +
                " ON x2_answer_question.manageId =x2_manage_cat.id " +
                " WHERE x2_answer_question.uid =" + Account.getUid() +
                "  AND x2_answer_question.correct = 2" +
                " AND x2_answer_question.manageId=" + manageId +
                " ORDER BY x2_answer_question.questionId";
        // A non-zero manageId picks the custom-category query; mockId is then ignored, and with
        // manageId 0 it is the only filter besides the user.
        String sql = manageId != 0 ? sqlManage : sqlData;
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        List<RecordListBean> errorQuestions = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RecordListBean recordListBean = new RecordListBean();
                recordListBean.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
                recordListBean.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                recordListBean.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")) + "");
                // Only the manageId query selects that column; reading it after the plain query
                // would find no column.
                if (manageId != 0) {
                    recordListBean.setManageId(cursor.getInt(cursor.getColumnIndex("manageId")));
                }
                // title comes from the LEFT JOIN with x2_questions; the plain query filters on
                // x2_questions.mockId, so there a missing question row drops the answer.
                recordListBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                recordListBean.setSubId(subId);
                recordListBean.setType(cursor.getString(cursor.getColumnIndex("name")));
                errorQuestions.add(recordListBean);
            }
            cursor.close();
        }
        return errorQuestions;
    }

    /**
     * 查询该分类下指定收藏的题目
     *
     * @param type     题目类型
     * @param mockId   考试套编号
     * @param manageId 自定义分类ID，不为0时按自定义分类查询
     */
    public List<RecordListBean> queryCollectRecordList(int type, int mockId, int manageId) {
        // Plain-set favourites: active favourites whose question has the given type and mock.
        // DISTINCT collapses duplicate favourite rows for one question, unless they differ in
        // createTime.
        String dataSql = "SELECT  DISTINCT x2_collect.questionId  ,x2_questions.title ,x2_question_cat.name" +
                ",x2_collect.createTime, x2_questions.catId" +
                " FROM x2_collect " +
                "JOIN x2_questions ON x2_collect.questionId =x2_questions.id" +
                " JOIN x2_question_cat ON x2_question_cat.id =x2_questions.catId" +
                " WHERE x2_collect.uid =" + Account.getUid() +
                " AND x2_collect.exerciseState = 1" +
                " AND x2_questions.type = " + type +
                " AND x2_questions.mockId = " + mockId +
                " ORDER BY x2_collect.questionId";
        // Custom-category favourites: active favourites whose question is linked to the category,
        // named by x2_manage_cat; the type argument is not part of this query.
        String manageSql = " SELECT DISTINCT x2_collect.questionId ,x2_questions.title ,x2_manage_cat.name,x2_collect.createTime,x2_questions.catId" +
                " FROM x2_collect " +
                " JOIN x2_manage_question ON x2_manage_question.questionId =x2_collect.questionId" +
                " JOIN x2_questions ON x2_questions.id =x2_manage_question.questionId" +
                " JOIN x2_manage_cat ON x2_manage_cat.id =x2_manage_question.manageId" +
                " WHERE x2_manage_question.manageId =" + manageId +
                " AND x2_collect.uid = " + Account.getUid() +
                " AND x2_collect.exerciseState = 1" +
                " ORDER BY x2_collect.questionId";
        // manageId 0 selects the type and mock filter; any other value selects the category query.
        String sql = manageId != 0 ? manageSql : dataSql;
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        List<RecordListBean> collectQuestions = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RecordListBean recordListBean = new RecordListBean();
                recordListBean.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
                recordListBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                recordListBean.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")) + "");
                recordListBean.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                // The type argument is stored as subId in both branches, while setType receives
                // the category name.
                recordListBean.setSubId(type);
                recordListBean.setType(cursor.getString(cursor.getColumnIndex("name")));
                collectQuestions.add(recordListBean);
            }
            cursor.close();
        }
        return collectQuestions;
    }

    /**
     * 查询该分类下指定题目的所有答案
     *
     * @param subId    写入结果的 subId
     * @param mockId   考试套编号
     * @param manageId 自定义分类ID，不为0时按自定义分类查询
     */
    public List<RecordListBean> queryRecordList(int subId, int mockId, int manageId) {
        // Plain-set history: every answer of the user to questions of the mock, right, wrong,
        // blank or reset, sorted by question id.
        String sqlData = " SELECT x2_questions.title ,x2_question_cat.name,x2_answer_question.questionId ,x2_answer_question.catId ,x2_answer_question.createTime FROM x2_answer_question" +
                " LEFT JOIN x2_questions ON x2_answer_question.questionId =x2_questions.id" +
                " JOIN x2_question_cat ON x2_answer_question.catId =x2_question_cat.id" +
                " WHERE x2_answer_question.uid =" + Account.getUid() +
                " AND x2_questions.mockId=" + mockId +
                " ORDER BY x2_answer_question.questionId";
        // Custom-category history: all of the user's answers stored under the manageId, with the
        // name from x2_manage_cat.
        String sqlManage = "SELECT x2_answer_question.questionId ,x2_answer_question.catId, x2_manage_cat.name ,x2_answer_question.manageId " +
                " ,x2_answer_question.createTime, x2_questions.title " +
                "FROM x2_answer_question " +
                " LEFT JOIN x2_questions " +
                " ON x2_answer_question.questionId =x2_questions.id " +
                " JOIN x2_manage_cat " +
                " ON x2_answer_question.manageId =x2_manage_cat.id " +
                " WHERE x2_answer_question.uid =" + Account.getUid() +
                "  AND x2_answer_question.manageId=" + manageId +
                " ORDER BY x2_answer_question.questionId";
        // Same branch rule as the other record lists: non-zero manageId wins and mockId is unused.
        String sql = manageId != 0 ? sqlManage : sqlData;
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        List<RecordListBean> errorQuestions = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RecordListBean recordListBean = new RecordListBean();
                recordListBean.setQuestionId(cursor.getInt(cursor.getColumnIndex("questionId")));
                recordListBean.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                recordListBean.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")) + "");
                if (manageId != 0) {
                    recordListBean.setManageId(cursor.getInt(cursor.getColumnIndex("manageId")));
                }
                recordListBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                recordListBean.setSubId(subId);
                recordListBean.setType(cursor.getString(cursor.getColumnIndex("name")));
                errorQuestions.add(recordListBean);
            }
            cursor.close();
        }
        return errorQuestions;
    }

    /**
     * 加载英语记录
     */
    public List<EnglishRecordListBean> queryEnglishRecordList(int mockId) {
        // Builds the English history list for one mock. Each answered section gives up to four
        // passage headers, and each header is followed by its question entries from
        // getEnglishChildBean.
        List<EnglishRecordListBean> englishRecordListBeans = new ArrayList<>();
        // GROUP BY singleId yields one row per answered section; catId, createTime and the collect
        // value come from one of the grouped answer rows. original to original4 are the section's
        // passage texts.
        String sql = "SELECT x2_single.mockId , x2_answer_question.catId ," +
                "x2_answer_question.createTime," +
                "x2_answer_question.singleId ,x2_collect.exerciseState AS collect " +
                ",x2_single.original ,x2_single.original2,x2_single.original3,x2_single.original4" +
                ",x2_question_cat.name " +
                "FROM x2_answer_question " +
                "LEFT JOIN x2_collect ON x2_answer_question.questionId =x2_collect.questionId " +
                "LEFT JOIN x2_single ON x2_answer_question.singleId =x2_single.id " +
                "LEFT JOIN x2_question_cat ON x2_question_cat.id =x2_answer_question.catId " +
                "WHERE x2_answer_question.uid = " + Account.getUid() +
                " AND x2_single.mockId = " + mockId +
                " GROUP BY x2_answer_question.singleId";
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        if (cursor != null) {

            // bean is only a template: its fields are copied into a fresh RecordListBean for each
            // non-empty passage, and bean itself is never added.
            while (cursor.moveToNext()) {

                RecordListBean bean = new RecordListBean();
                bean.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                bean.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                bean.setType(cursor.getString(cursor.getColumnIndex("name")));
                bean.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                // subId is fixed at 2 for every English record.
                bean.setSubId(2);
                bean.setCreateTime(cursor.getInt(cursor.getColumnIndex("createTime")) + "");
                String original1 = cursor.getString(cursor.getColumnIndex("original"));
                String original2 = cursor.getString(cursor.getColumnIndex("original2"));
                String original3 = cursor.getString(cursor.getColumnIndex("original3"));
                String original4 = cursor.getString(cursor.getColumnIndex("original4"));

                // An empty or null passage text means that passage does not exist, so no header or
                // questions are added for it.
                if (!TextUtils.isEmpty(original1)) {
                    RecordListBean recordListBean = new RecordListBean();
                    recordListBean.setCatId(bean.getCatId());
                    recordListBean.setMockId(bean.getMockId());
                    recordListBean.setType(bean.getType());
                    recordListBean.setSingleId(bean.getSingleId());
                    recordListBean.setSubId(bean.getSubId());
                    recordListBean.setTitle(original1);
                    recordListBean.setCreateTime(bean.getCreateTime());
                    // Only category 8 gets a readType, numbered by passage position 1 to 4; other
                    // categories keep RecordListBean's default readType, and getEnglishChildBean
                    // treats readType 0 as all questions.
                    if (bean.getCatId() == 8) {
                        recordListBean.setReadType(1);
                    }
                    englishRecordListBeans.add(new EnglishRecordListBean(1, 5, recordListBean));
                    // For passages 1 and 2, categories 10 and 11 get a header with no question
                    // entries after it.
                    if (bean.getCatId() != 10 && bean.getCatId() != 11) {
                        List<EnglishRecordListBean> englishChildBeans = getEnglishChildBean(recordListBean.getSingleId(), recordListBean.getMockId(), recordListBean.getReadType());
                        englishRecordListBeans.addAll(englishChildBeans);
                    }

                }
                if (!TextUtils.isEmpty(original2)) {
                    RecordListBean recordListBean2 = new RecordListBean();
                    recordListBean2.setCatId(bean.getCatId());
                    recordListBean2.setMockId(bean.getMockId());
                    recordListBean2.setType(bean.getType());
                    recordListBean2.setSingleId(bean.getSingleId());
                    recordListBean2.setSubId(bean.getSubId());
                    recordListBean2.setTitle(original2);
                    recordListBean2.setCreateTime(bean.getCreateTime());
                    if (bean.getCatId() == 8) {
                        recordListBean2.setReadType(2);
                    }
                    englishRecordListBeans.add(new EnglishRecordListBean(1, 5, recordListBean2));
                    if (bean.getCatId() != 10 && bean.getCatId() != 11) {
                        List<EnglishRecordListBean> englishChildBeans = getEnglishChildBean(recordListBean2.getSingleId(), recordListBean2.getMockId(), recordListBean2.getReadType());
                        englishRecordListBeans.addAll(englishChildBeans);
                    }

                }
                // Passages 3 and 4 always add their questions after the header, without the
                // category 10/11 test used for passages 1 and 2.
                if (!TextUtils.isEmpty(original3)) {
                    RecordListBean recordListBean3 = new RecordListBean();
                    recordListBean3.setCatId(bean.getCatId());
                    recordListBean3.setMockId(bean.getMockId());
                    recordListBean3.setType(bean.getType());
                    recordListBean3.setSingleId(bean.getSingleId());
                    recordListBean3.setSubId(bean.getSubId());
                    recordListBean3.setTitle(original3);
                    recordListBean3.setCreateTime(bean.getCreateTime());
                    if (bean.getCatId() == 8) {
                        recordListBean3.setReadType(3);
                    }
                    englishRecordListBeans.add(new EnglishRecordListBean(1, 5, recordListBean3));
                    List<EnglishRecordListBean> englishChildBeans = getEnglishChildBean(recordListBean3.getSingleId(), recordListBean3.getMockId(), recordListBean3.getReadType());
                    englishRecordListBeans.addAll(englishChildBeans);
                }
                if (!TextUtils.isEmpty(original4)) {
                    RecordListBean recordListBean4 = new RecordListBean();
                    recordListBean4.setCatId(bean.getCatId());
                    recordListBean4.setMockId(bean.getMockId());
                    recordListBean4.setType(bean.getType());
                    recordListBean4.setSingleId(bean.getSingleId());
                    recordListBean4.setSubId(bean.getSubId());
                    recordListBean4.setTitle(original4);
                    recordListBean4.setCreateTime(bean.getCreateTime());
                    if (bean.getCatId() == 8) {
                        recordListBean4.setReadType(4);
                    }
                    englishRecordListBeans.add(new EnglishRecordListBean(1, 5, recordListBean4));
                    List<EnglishRecordListBean> englishChildBeans = getEnglishChildBean(recordListBean4.getSingleId(), recordListBean4.getMockId(), recordListBean4.getReadType());
                    englishRecordListBeans.addAll(englishChildBeans);
                }

            }
            cursor.close();
        }
        return englishRecordListBeans;
    }

    /**
     * True when the user has at least one favourite row for the question with exerciseState 1. Any
     * exception is swallowed and the method returns false.
     */
    public boolean queryCollect(int questionId) {
        boolean collect = false;
        try {
            String sql = "SELECT* FROM x2_collect WHERE  uid =" + Account.getUid() + " AND questionId =" + questionId + " AND exerciseState = 1";
            Cursor cursor = writableDatabase.rawQuery(sql, null);
            if (cursor != null) {
                // Only the row count is used; the column values are never read.
                if (cursor.getCount() != 0) {
                    collect = true;
                }
                cursor.close();
            }
        } catch (Exception e) {

        }

        return collect;
    }

    /**
     * True only when the user's live answer (exerciseState 1) to the question is marked correct =
     * 1.
     */
    public boolean queryQuestionUserAnswerCorrect(int questionId) {

        String sql = "SELECT * FROM  x2_answer_question WHERE  uid=" + Account.getUid() +
                " AND questionId =" + questionId + " AND exerciseState = 1";
        // -1 stays when no row matches, so a question without a live answer reports false; with
        // several rows the last one read decides.
        int correct = -1;
        try {
            Cursor cursor = writableDatabase.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    correct = cursor.getInt(cursor.getColumnIndex("correct"));
                }
                cursor.close();
            }
        } catch (SQLiteBlobTooBigException e) {

        }

        // Wrong (2) and blank (-1) answers both give false, the same as having no answer.
        return correct == 1;
    }

    /**
     * Lists the questions of one section as child entries, each with favourite and right flags
     * looked up per question, which costs two more queries per row.
     */
    private List<EnglishRecordListBean> getEnglishChildBean(int singleId, int mockId, int readType) {
        List<EnglishRecordListBean> englishRecordListBeans = new ArrayList<>();
        List<EnglishRecordListBean> childBeans = new ArrayList<>();
        String sql = "SELECT * FROM x2_questions WHERE mockId =" + mockId + " AND singleId = " + singleId;
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                RecordChildBean child = new RecordChildBean();
                child.setReadType(readType);
                int questionId = cursor.getInt(cursor.getColumnIndex("id"));

                child.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                child.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                child.setType(cursor.getInt(cursor.getColumnIndex("type")));
                // Favourite and correctness are taken for the current user from x2_collect and
                // x2_answer_question.
                child.setFavorites(queryCollect(questionId));
                child.setRight(queryQuestionUserAnswerCorrect(questionId));
                // num is the zero-based row position within the section, so the fifth question of
                // the section gets 4.
                child.setNum(cursor.getPosition());
                childBeans.add(new EnglishRecordListBean(2, 1, child));
            }
            cursor.close();
        }
        // A non-zero readType picks one passage's block of five questions out of the section's
        // full list.
        if (readType != 0) {
            //每篇阅读取对应的5道题
            int start = (readType - 1) * 5;
            // Example: readType 2 gives start 5, so rows 5 to 9 are returned. The section must
            // have at least readType * 5 questions, or get throws IndexOutOfBoundsException.
            for (int i = start; i <= start + 4; i++) {
                englishRecordListBeans.add(childBeans.get(i));
            }
        } else {
            // With readType 0 the whole section is returned, and an empty result stays empty.
            if (childBeans.size() > 0) {
                englishRecordListBeans.addAll(childBeans);
            }
        }
        return englishRecordListBeans;
    }

    /**
     * Returns one QuestionData per question of the section, sliced by readType the same way as
     * getEnglishChildBean.
     */
    public List<QuestionData> getEnglishReadAQuestion(int singleId, int mockId, int readType) {
        List<QuestionData> questionData = new ArrayList<>();
        List<QuestionData> singleQuestion = new ArrayList<>();
        String sql = "SELECT * FROM x2_questions WHERE mockId =" + mockId + " AND singleId = " + singleId;
        Cursor cursor = writableDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Only the number of rows matters here: each row adds a new QuestionData without
                // copying any column.
                singleQuestion.add(new QuestionData());
            }
            cursor.close();
        }
        if (readType != 0) {
            //每篇阅读取对应的5道题
            int start = (readType - 1) * 5;
            // Same slice as getEnglishChildBean: readType 3 takes positions 10 to 14, and the
            // section must hold at least readType * 5 rows.
            for (int i = start; i <= start + 4; i++) {
                questionData.add(singleQuestion.get(i));
            }
        } else {
            if (singleQuestion.size() > 0) {
                questionData.addAll(singleQuestion);
            }
        }
        return questionData;
    }

}
