/*
 * Keeps one read-write SQLite handle to the app's GRA.db, opened by a lazily created singleton,
 * for the question-bank tables and for the current user's answers, favourites, chosen subjects and
 * video progress. updateLocalDb writes seven downloaded lists in one transaction: dealUpdateDb
 * sends each item to the updateOrInsert method for its class, and each of those builds
 * ContentValues and finishes in insertOrUpdate, which updates by id and inserts when nothing
 * matched. The query methods read joined question, mock, group and category rows into beans. For
 * each row they run more queries keyed by Account.getUid() to attach answers, counts and favourite
 * or selection flags. Every method works through the one static handle that the private
 * constructor sets, so all access goes through getInstance.
 */
package com.privetix.factory.data.tiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.constant.Config;
import com.privetix.factory.data.db.localdb.LocalCatData;
import com.privetix.factory.data.db.localdb.LocalCateData;
import com.privetix.factory.data.db.localdb.LocalManagerCatData;
import com.privetix.factory.data.db.localdb.LocalManagerQuestionData;
import com.privetix.factory.data.db.localdb.LocalMockData;
import com.privetix.factory.data.db.localdb.LocalQuestionData;
import com.privetix.factory.data.db.localdb.LocalSingleData;
import com.privetix.factory.data.tiku.OptionsData;
import com.privetix.factory.data.tiku.PracticeEnglishData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;
import com.privetix.factory.persistence.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from getInstance, because the constructor is private; callers never open the
 * database themselves.
 */
public class DBUtil {

    /**
     * Volatile so that a thread which skips the synchronized block in getInstance still sees a
     * fully constructed instance, not a half-built one.
     */
    private static volatile DBUtil instance;

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists. The inner check stops two threads that both saw null from each running the
     * constructor and opening the database twice.
     */
    public static DBUtil getInstance() {
        if (instance == null) {
            synchronized (DBUtil.class) {
                if (instance == null) {
                    instance = new DBUtil(Factory.app());
                }
            }
        }
        return instance;
    }

    /**
     * Static and assigned only in the constructor, then shared by every query and write here. No
     * method in this class closes it, so it stays open for the life of the process.
     */
    private static SQLiteDatabase sqLiteDatabase;

    private DBUtil(Context context) {
        // openDatabase is called with OPEN_READWRITE and without a create flag, so GRA.db must
        // already exist under the app's database directory; if it does not, opening throws and
        // getInstance fails.
        String filepath = context.getDatabasePath("GRA.db").getPath();
        sqLiteDatabase = SQLiteDatabase.openDatabase(filepath, null, SQLiteDatabase.OPEN_READWRITE);
    }


    /**
     * Applies the downloaded data in a fixed order: questions, groups, mocks, manage lists, manage
     * links, top-level categories, then sub-categories. The running count i carries from one list
     * to the next, so the callback sees one rising total. Example: 3 questions and 2 groups report
     * 1, 2, 3, 4, 5 before the first mock row is written.
     */
    public void updateLocalDb(List<LocalMockData> mockData,
                              List<LocalSingleData> singleData,
                              List<LocalQuestionData> questionData,
                              List<LocalManagerCatData> managerCatData,
                              List<LocalManagerQuestionData> managerSingleData,
                              List<LocalCateData> cateData,
                              List<LocalCatData> catData,
                              DataSource.Callback<Integer> callback) {

        // With every update and insert inside one transaction, the seven lists are committed
        // together, or, when any row throws, none of them are kept.
        sqLiteDatabase.beginTransaction();  //手动设置开始事务
        try {
            int i = 0;

            i = dealUpdateDb(questionData, callback, i);
            i = dealUpdateDb(singleData, callback, i);
            i = dealUpdateDb(mockData, callback, i);
            i = dealUpdateDb(managerCatData, callback, i);
            i = dealUpdateDb(managerSingleData, callback, i);
            i = dealUpdateDb(cateData, callback, i);
            dealUpdateDb(catData, callback, i);


            // Reached only when every dealUpdateDb call returned normally; if this mark is
            // missing, endTransaction rolls back all the writes above.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Any exception from any row drops the whole batch and reports 0 through
            // onDataNotAvailable. Example: a non-numeric mock id makes parseInt throw. Progress
            // counts already passed to onDataLoaded are not taken back.
            callback.onDataNotAvailable(0);
            e.printStackTrace();
        } finally {
            // Runs on both paths so the shared handle never stays inside an open transaction,
            // which would affect every later call on it.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Writes each item through the upsert method chosen by its runtime class and returns i plus
     * the number of items iterated. An item of any other class is still counted and reported, but
     * nothing is written for it. A null or empty list returns i unchanged and calls nothing.
     */
    private int dealUpdateDb(List<?> data, DataSource.Callback<Integer> callback, int i) {
        if (isEmptyOrNull(data)) {
            for (Object localData : data) {
                if (localData instanceof LocalQuestionData) {
                    updateOrInsertQuestion((LocalQuestionData) localData);
                } else if (localData instanceof LocalSingleData) {
                    updateOrInsertSingle((LocalSingleData) localData);
                } else if (localData instanceof LocalMockData) {
                    updateOrInsertMock((LocalMockData) localData);
                } else if (localData instanceof LocalManagerCatData) {
                    updateOrInsertManageCat((LocalManagerCatData) localData);
                } else if (localData instanceof LocalManagerQuestionData) {
                    updateOrInsertManageQuestion((LocalManagerQuestionData) localData);
                } else if (localData instanceof LocalCateData) {
                    updateOrInsertCate((LocalCateData) localData);
                } else if (localData instanceof LocalCatData) {
                    updateOrInsertCat((LocalCatData) localData);
                }
                // The count is raised and reported after each row, so onDataLoaded fires once per
                // item, not once per list.
                i++;
                callback.onDataLoaded(i);
            }
        }
        return i;
    }

    /**
     * Returns true only when the list is non-null and holds at least one item, which is exactly
     * the case in which dealUpdateDb iterates over it.
     */
    private boolean isEmptyOrNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    //更新或者插入习题
    public void updateOrInsertQuestion(LocalQuestionData questionData) {
        // Maps each field of the downloaded question onto the x2_questions column of the same
        // name, ready for insertOrUpdate keyed on id.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", questionData.getId());
        contentValues.put("inputUser", questionData.getInputUser());
        contentValues.put("singleId", questionData.getSingleId());
        contentValues.put("details", questionData.getDetails());
        contentValues.put("answer", questionData.getAnswer());
        // Each CRLF in the title is turned into the literal text </br>, so stored titles carry no
        // raw line breaks.
        contentValues.put("title", questionData.getTitle().replace("\r\n", "</br>"));
        // Each CRLF in choice becomes the four characters backslash r backslash n. The query
        // methods split options on that same text, so both sides must change together. Example: A,
        // newline, B is stored as A\r\nB and later read back as options A and B.
        contentValues.put("choice", questionData.getChoice().replace("\r\n", "\\r\\n"));
        contentValues.put("number", questionData.getNumber());
        contentValues.put("createTime", questionData.getCreateTime());
        contentValues.put("updateTime", questionData.getUpdateTime());
        contentValues.put("knowId", questionData.getKnowId());
        contentValues.put("catId", questionData.getCatId());
        contentValues.put("level", questionData.getLevel());
        contentValues.put("type", questionData.getType());
        contentValues.put("mockId", questionData.getMockId());
        //先执行update语句，然后返回受影响的行数
        insertOrUpdate("x2_questions", contentValues, "id", "" + questionData.getId());
    }

    //更新或者插入习题组
    public void updateOrInsertSingle(LocalSingleData localSingleData) {
        // Upserts one question group into x2_single by id; original to original4 are the texts
        // that queryEnglishSinglePracticeQuestion later attaches to its sections.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", localSingleData.getId());
        contentValues.put("catId", localSingleData.getCatId());
        contentValues.put("knowId", localSingleData.getKnowId());
        contentValues.put("createTime", localSingleData.getCreateTime());
        contentValues.put("audio", localSingleData.getAudio());
        contentValues.put("original", localSingleData.getOriginal());
        contentValues.put("original2", localSingleData.getOriginal2());
        contentValues.put("original3", localSingleData.getOriginal3());
        contentValues.put("original4", localSingleData.getOriginal4());
        contentValues.put("direction", localSingleData.getDirection());
        contentValues.put("level", localSingleData.getLevel());
        contentValues.put("type", localSingleData.getType());
        contentValues.put("mockId", localSingleData.getMockId());
        //先执行update语句，然后返回受影响的行数
        insertOrUpdate("x2_single", contentValues, "id", "" + localSingleData.getId());
    }

    //更新或者插入mock
    public void updateOrInsertMock(LocalMockData localMockData) {
        ContentValues contentValues = new ContentValues();
        // The mock id arrives as a string and is parsed before it is stored, so a non-numeric id
        // throws NumberFormatException and rolls back the whole updateLocalDb batch.
        contentValues.put("id", Integer.parseInt(localMockData.getId()));
        contentValues.put("title", localMockData.getTitle());
        contentValues.put("createTime", localMockData.getCreateTime());
        contentValues.put("listen_audio", localMockData.getListen_audio());
        contentValues.put("listen_article", localMockData.getListen_article());
        contentValues.put("display_type", localMockData.getDisplay_type());
        contentValues.put("type", localMockData.getType());
        contentValues.put("sign", localMockData.getSign());
        contentValues.put("level", localMockData.getLevel());
        insertOrUpdate("x2_mock", contentValues, "id", "" + localMockData.getId());
    }

    //更新或者插入MCat
    public void updateOrInsertManageCat(LocalManagerCatData managerCatData) {
        ContentValues contentValues = new ContentValues();
        // id, pid and createTime arrive as strings and are parsed into numbers. Any value that
        // does not parse throws, with the same rollback as for mocks.
        contentValues.put("id", Integer.parseInt(managerCatData.getId()));
        contentValues.put("pid", Integer.parseInt(managerCatData.getPid()));
        contentValues.put("createTime", Long.parseLong(managerCatData.getCreateTime()));
        contentValues.put("name", managerCatData.getName());
        contentValues.put("type", managerCatData.getType());
        insertOrUpdate("x2_manage_cat", contentValues, "id", "" + managerCatData.getId());
    }

    //更新或者插入MQuestion
    public void updateOrInsertManageQuestion(LocalManagerQuestionData managerQuestionData) {
        // Upserts one link row in x2_manage_question; querySingleManageCatList and
        // queryManageSingleQuestion later join these rows to connect manage lists with questions.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", managerQuestionData.getId());
        contentValues.put("catId", managerQuestionData.getCatId());
        contentValues.put("manageId", managerQuestionData.getManageId());
        contentValues.put("questionId", managerQuestionData.getQuestionId());
        // createTime is parsed with Long.parseLong, so a non-numeric or empty string throws here.
        contentValues.put("createTime", Long.parseLong(managerQuestionData.getCreateTime()));
        insertOrUpdate("x2_manage_question", contentValues, "id", "" + managerQuestionData.getId());
    }

    //更新或者插入Cate
    public void updateOrInsertCate(LocalCateData cateData) {
        // Upserts a top-level category (id and name) in x2_question_cate, the table that
        // queryCatName and queryAllCatName list.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", cateData.getId());
        contentValues.put("name", cateData.getName());
        insertOrUpdate("x2_question_cate", contentValues, "id", "" + cateData.getId());
    }

    //更新或者插入Cat
    public void updateOrInsertCat(LocalCatData localCatData) {
        // Upserts a sub-category in x2_question_cat; typeId is the column that querySingleCatList
        // filters on.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", localCatData.getId());
        contentValues.put("name", localCatData.getName());
        contentValues.put("transName", localCatData.getTransName());
        contentValues.put("typeId", localCatData.getTypeId());
        insertOrUpdate("x2_question_cat", contentValues, "id", "" + localCatData.getId());
    }

    /**
     * Upserts by key: it updates the rows whose whereClause column equals id, and inserts only
     * when no row changed. Example: if id 42 exists, one row is updated and nothing is inserted;
     * if it is absent, update returns 0 and a new row is inserted with the same values.
     */
    private void insertOrUpdate(String TableName, ContentValues contentValues, String whereClause, String id) {
        int affectedRow = sqLiteDatabase.update(TableName, contentValues, whereClause + "=?", new String[]{id});
        if (affectedRow == 0) {
            sqLiteDatabase.insert(TableName, null, contentValues);
        }
    }

    //以下为本地查询方法
    public List<SinglePracticeListBean> querySinglePracticeList(int typeId, int catId) {
        // Builds one practice-list entry per mock, then adds the user's start state, answered
        // count and correct ratio with three more queries per entry.
        List<SinglePracticeListBean> singlePracticeListBeans = new ArrayList<>();
        // Joins each mock of typeId to its questions and groups in catId and groups by mock, so
        // allNum counts joined rows per mock. When a mock has one matching group, that equals its
        // question count. singleId is taken from a group row in that mock group.
        String sql = "SELECT x2_mock.* ,x2_single.id AS singleId ," +
                "COUNT(x2_questions.mockId) AS allNum FROM x2_mock INNER JOIN " +
                "x2_questions ON x2_mock.id =x2_questions.mockId INNER JOIN x2_single" +
                " ON x2_single.mockId =x2_mock.id WHERE x2_mock.type = " + typeId +
                " AND x2_questions.catId = " + catId + " AND x2_single.catId = " + catId +
                " GROUP BY x2_questions.mockId";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SinglePracticeListBean singlePracticeListBean = new SinglePracticeListBean();
                // The id column comes from x2_mock.*, and the same value is stored as both the
                // bean id and its mockId below.
                singlePracticeListBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                singlePracticeListBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                singlePracticeListBean.setType(cursor.getInt(cursor.getColumnIndex("type")));
                singlePracticeListBean.setAllNum(cursor.getInt(cursor.getColumnIndex("allNum")));
                singlePracticeListBean.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                singlePracticeListBean.setMockId(cursor.getInt(cursor.getColumnIndex("id")));
                // Reads the user's saved answerType for this group with exerciseState 1. When
                // several rows match, the last one read wins; when none match, startType is left
                // as the bean holds it.
                String startTypeSql = "SELECT answerType FROM x2_answer_single WHERE uid = " + Account.getUid() +
                        " AND catId = " + catId + " AND singleId=" + singlePracticeListBean.getSingleId() + " AND exerciseState = 1";
                Cursor queryStartTypeCursor = sqLiteDatabase.rawQuery(startTypeSql, null);
                if (queryStartTypeCursor != null) {
                    while (queryStartTypeCursor.moveToNext()) {
                        singlePracticeListBean.setStartType(queryStartTypeCursor.getInt(queryStartTypeCursor.getColumnIndex("answerType")));
                    }
                    queryStartTypeCursor.close();
                }
                // Counts the user's active answer rows in this catId and group; the count becomes
                // doneNum and also drives the startType fallback below.
                String queryAllSql = "SELECT COUNT(id) FROM x2_answer_question WHERE uid = " + Account.getUid() +
                        " AND catId = " + catId + " AND singleId=" + singlePracticeListBean.getSingleId() + " AND exerciseState = 1";
                Cursor queryAllNumCursor = sqLiteDatabase.rawQuery(queryAllSql, null);
                // COUNT always yields exactly one row, even when nothing matches, so moveToFirst
                // succeeds and getInt(0) reads 0 in that case.
                queryAllNumCursor.moveToFirst();
                int allNum = queryAllNumCursor.getInt(0);
                singlePracticeListBean.setDoneNum(allNum);
                // COUNT(correct), filtered by correct = 1, counts only the correctly answered
                // rows.
                String correctNumSql = " SELECT COUNT(correct) FROM x2_answer_question" +
                        " WHERE uid = " + Account.getUid() +
                        " AND catId =  " + catId +
                        " AND singleId= " + singlePracticeListBean.getSingleId() +
                        " AND correct =1  AND exerciseState  = 1";
                Cursor correctNumCursor = sqLiteDatabase.rawQuery(correctNumSql, null);
                correctNumCursor.moveToFirst();
                int correctNum = correctNumCursor.getInt(0);
                correctNumCursor.close();
                // Stored as a fraction of allNum, not as a percentage. Example: 3 correct with
                // allNum 10 gives 0.3.
                singlePracticeListBean.setCorrect_percent((float) correctNum / singlePracticeListBean.getAllNum());
                // With no stored answerType, startType is derived from progress: 1 when the user
                // answered at least one question in the group, else 0. Example: doneNum 4 gives 1.
                if (singlePracticeListBean.getStartType() == 0) {
                    singlePracticeListBean.setStartType(allNum > 0 ? 1 : 0);
                }
                queryAllNumCursor.close();
                singlePracticeListBeans.add(singlePracticeListBean);
            }
            cursor.close();
        }
        return singlePracticeListBeans;
    }

    /**
     * Loads each question of one mock in one category and type, joined with its category name. For
     * each it attaches the user's stored answer, correctness and time, a multi-choice flag, and a
     * parsed list of options.
     */
    public List<QuestionData> querySinglePracticeQuestion(int catId, int type, int mockId) {
        Log.d("DBUtil", "catId=" + catId + "type=" + type + "mockId=" + mockId);
        List<QuestionData> questionDataList = new ArrayList<>();
        String sql = "SELECT x2_questions.* ,x2_question_cat.name FROM x2_questions" +
                "  INNER JOIN x2_question_cat ON x2_questions.catId = x2_question_cat.id  WHERE x2_questions.type =" + type +
                " AND x2_questions.catId =" + catId + " AND x2_questions.mockId = " + mockId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                questionData.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                questionData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                questionData.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                questionData.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                questionData.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                questionData.setOptions(cursor.getString(cursor.getColumnIndex("choice")));
                questionData.setCatName(cursor.getString(cursor.getColumnIndex("name")));
                questionData.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                questionData.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                // Starts from an empty answer so that a question the user never answered still has
                // a non-null answer for the option matching below.
                questionData.setUserAnswer("");
                // Only answer rows with exerciseState 1 count. When several rows match this
                // question, the last one read decides answer, correct and useTime.
                String userAnswer = "SELECT* FROM  x2_answer_question WHERE  uid=" + Account.getUid()
                        + " AND questionId =" + questionData.getId() + " AND exerciseState = 1";
                Cursor userAnswerCursor = null;
                // The lookup is wrapped in a try block so that an oversized answer row does not
                // abort the whole question list.
                try {
                    userAnswerCursor = sqLiteDatabase.rawQuery(userAnswer, null);
                    if (userAnswerCursor != null) {
                        while (userAnswerCursor.moveToNext()) {
                            questionData.setUserAnswer(userAnswerCursor.getString(userAnswerCursor.getColumnIndex("answer")));
                            int isCorrect = userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("correct"));
                            questionData.setCorrect(isCorrect);
                            questionData.setUseTime(userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("useTime")));
                        }
                        userAnswerCursor.close();
                    }
                } catch (SQLiteBlobTooBigException e) {
                    // After SQLiteBlobTooBigException the question is still added, keeping
                    // whatever answer fields were read before the failure, and the cursor is
                    // closed here.
                    if (userAnswerCursor != null) {
                        userAnswerCursor.close();
                    }
                }
                questionData.setTitle(HtmlUtil.dealMathImage(questionData.getTitle()));
                String correctAnswer = questionData.getCorrectAnswer();
                if (!TextUtils.isEmpty(correctAnswer)) {
                    // An answer containing a slash marks the question as multi-choice; for example
                    // "A/C" sets true and "B" sets false. An empty answer leaves the flag as the
                    // bean holds it.
                    questionData.setMultiChoice(correctAnswer.contains("/"));
                }
                String optionStr = questionData.getOptions();
                if (!TextUtils.isEmpty(optionStr)) {
                    List<OptionsData> data = new ArrayList<>();
                    // Options are split on the literal backslash-r backslash-n written by
                    // updateOrInsertQuestion, going through a ### marker. Fewer than four parts
                    // means another layout, so the raw string is split on </p><p> instead.
                    // Example: A\r\nB\r\nC\r\nD gives four options, while <p>A</p><p>B</p> gives
                    // one part first and then two.
                    String[] options = optionStr.replace("\\r\\n", "###").split("###");
                    if (options.length < 4) {
                        options = optionStr.split("</p><p>");
                    }
                    for (int i = 0; i < options.length; i++) {
                        String option = options[i];
                        // Each option takes the label at the same index in Config.OPTIONS. It
                        // is marked chosen only when the whole stored user answer equals that
                        // label.
                        OptionsData optionsData1 = new OptionsData(Config.OPTIONS.get(i), option,
                                TextUtils.equals(questionData.getUserAnswer(), Config.OPTIONS.get(i)));
                        data.add(optionsData1);
                    }
                    questionData.setOptionsData(data);
                }
                questionDataList.add(questionData);
            }
            cursor.close();
        }
        return questionDataList;
    }

    /**
     * Loads the questions linked to one manage list through x2_manage_question. Each one is
     * labelled with that list's name as catName and gets its favourite flag and the user's answers
     * recorded under this manageId.
     */
    public List<QuestionData> queryManageSingleQuestion(int manageId) {
        List<QuestionData> questionDataList = new ArrayList<>();
        // x2_manage_cat is joined on its id being equal to manageId, not on a column of the other
        // tables, so every row carries the name of that one list.
        String sql = "SELECT x2_questions.* ,x2_manage_question.questionId ," +
                "x2_manage_cat.name AS catName FROM x2_questions " +
                " JOIN x2_manage_question ON x2_manage_question.questionId = x2_questions.id" +
                " JOIN x2_manage_cat ON x2_manage_cat.id =" + manageId + " WHERE " +
                "x2_manage_question.manageId = " + manageId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                questionData.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                questionData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                questionData.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                questionData.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                questionData.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                questionData.setOptions(cursor.getString(cursor.getColumnIndex("choice")));
                questionData.setCatName(cursor.getString(cursor.getColumnIndex("catName")));
                questionData.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                questionData.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                questionData.setCollect(queryCollect(questionData.getId()));
                questionData.setUserAnswer("");
                questionData.setManageId(manageId);
                // Unlike querySinglePracticeQuestion, answers are also filtered by manageId, so
                // answers the user gave to the same question outside this list are not shown here.
                String userAnswer = "SELECT* FROM  x2_answer_question WHERE  uid=" + Account.getUid() + " AND " +
                        "questionId =" + questionData.getId() + " AND manageId =" + manageId + " AND exerciseState = 1";
                Cursor userAnswerCursor = null;
                try {
                    userAnswerCursor = sqLiteDatabase.rawQuery(userAnswer, null);
                    if (userAnswerCursor != null) {
                        while (userAnswerCursor.moveToNext()) {
                            questionData.setUserAnswer(userAnswerCursor.getString(userAnswerCursor.getColumnIndex("answer")));
                            int isCorrect = userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("correct"));
                            questionData.setCorrect(isCorrect);
                            questionData.setUseTime(userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("useTime")));
                        }
                        userAnswerCursor.close();
                    }
                } catch (SQLiteBlobTooBigException e) {
                    if (userAnswerCursor != null) {
                        userAnswerCursor.close();
                    }
                }
                questionData.setTitle(HtmlUtil.dealMathImage(questionData.getTitle()));
                String correctAnswer = questionData.getCorrectAnswer();
                if (!TextUtils.isEmpty(correctAnswer)) {
                    questionData.setMultiChoice(correctAnswer.contains("/"));
                }
                String optionStr = questionData.getOptions();
                if (!TextUtils.isEmpty(optionStr)) {
                    List<OptionsData> data = new ArrayList<>();
                    String[] options = optionStr.replace("\\r\\n", "###").split("###");
                    if (options.length < 4) {
                        options = optionStr.split("</p><p>");
                    }
                    for (int i = 0; i < options.length; i++) {
                        String option = options[i];
                        OptionsData optionsData1 = new OptionsData(Config.OPTIONS.get(i), option,
                                TextUtils.equals(questionData.getUserAnswer(), Config.OPTIONS.get(i)));
                        data.add(optionsData1);
                    }
                    questionData.setOptionsData(data);
                }
                questionDataList.add(questionData);
            }
            cursor.close();
        }
        return questionDataList;
    }


    /**
     * Builds the same per-question data as querySinglePracticeQuestion and adds favourite flags.
     * It then groups the questions into PracticeEnglishData sections by category id, each paired
     * with one passage text from the question group.
     */
    public List<PracticeEnglishData> queryEnglishSinglePracticeQuestion(int catId, int type, int mockId) {
        Log.d("DBUtil", "catId=" + catId + "type=" + type + "mockId=" + mockId);
        List<QuestionData> questionData = new ArrayList<>();
        String sql = "SELECT x2_questions.* ,x2_question_cat.name FROM x2_questions" +
                "  INNER JOIN x2_question_cat ON x2_questions.catId = x2_question_cat.id  WHERE x2_questions.type =" + type +
                " AND x2_questions.catId =" + catId + " AND x2_questions.mockId = " + mockId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        // original, and singleId below, end up holding values from the last question read, so the
        // passage lookup uses that question's group for the whole result.
        String original = "";
        int singleId = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QuestionData question = new QuestionData();
                question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                question.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                question.setType(cursor.getInt(cursor.getColumnIndex("type")));
                question.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                question.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                question.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                question.setCatName(cursor.getString(cursor.getColumnIndex("name")));
                question.setOptions(cursor.getString(cursor.getColumnIndex("choice")));
                question.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                question.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                question.setCollect(queryCollect(question.getId()));
                // Overwritten on each row, so after the loop it holds the last question's group
                // id, or 0 when no question matched.
                singleId = question.getSingleId();
                question.setUserAnswer("");
                String userAnswer = "SELECT* FROM  x2_answer_question WHERE  uid=" + Account.getUid()
                        + " AND questionId =" + question.getId() + " AND exerciseState = 1";
                Cursor userAnswerCursor = sqLiteDatabase.rawQuery(userAnswer, null);
                if (userAnswerCursor != null) {
                    while (userAnswerCursor.moveToNext()) {
                        question.setUserAnswer(userAnswerCursor.getString(userAnswerCursor.getColumnIndex("answer")));
                        int isCorrect = userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("correct"));
                        question.setCorrect(isCorrect);
                        question.setUseTime(userAnswerCursor.getInt(userAnswerCursor.getColumnIndex("useTime")));
                    }
                    userAnswerCursor.close();
                }
                question.setTitle(HtmlUtil.dealMathImage(question.getTitle()));
                String correctAnswer = question.getCorrectAnswer();
                if (!TextUtils.isEmpty(correctAnswer)) {
                    question.setMultiChoice(correctAnswer.contains("/"));
                }
                String optionStr = question.getOptions();
                if (!TextUtils.isEmpty(optionStr)) {
                    List<OptionsData> data = new ArrayList<>();
                    String[] options = optionStr.replace("\\r\\n", "###").split("###");
                    if (options.length < 4) {
                        options = optionStr.split("</p><p>");
                    }
                    for (int i = 0; i < options.length; i++) {
                        String option = options[i];
                        OptionsData optionsData1 = new OptionsData(Config.OPTIONS.get(i), option,
                                TextUtils.equals(question.getUserAnswer(), Config.OPTIONS.get(i)));
                        data.add(optionsData1);
                    }
                    question.setOptionsData(data);
                }
                questionData.add(question);
            }
            cursor.close();
        }

        String original2 = "";
        String original3 = "";
        String original4 = "";
        // 这些题型需要读取题组原文
        if (singleId != 0 &&
                (type == 1 ||
                        type == 2 ||
                        type == 7)) {
            // Passages are read only for types 1, 2 and 7, and only when at least one question was
            // found. For any other type, original through original4 stay empty strings, so the
            // sections below get empty passages.
            String originalSql = "SELECT* FROM  x2_single WHERE  id =" + singleId;
            Cursor originalCursor = sqLiteDatabase.rawQuery(originalSql, null);
            if (originalCursor != null) {
                while (originalCursor.moveToNext()) {
                    original = originalCursor.getString(originalCursor.getColumnIndex("original"));
                    original2 = originalCursor.getString(originalCursor.getColumnIndex("original2"));
                    original3 = originalCursor.getString(originalCursor.getColumnIndex("original3"));
                    original4 = originalCursor.getString(originalCursor.getColumnIndex("original4"));
                }
                originalCursor.close();
            }
        }

        List<PracticeEnglishData> practiceEnglishData = new ArrayList<>();
        List<QuestionData> cat7Data = new ArrayList<>();
        List<QuestionData> cat8DataA = new ArrayList<>();
        List<QuestionData> cat8DataB = new ArrayList<>();
        List<QuestionData> cat8DataC = new ArrayList<>();
        List<QuestionData> cat8DataD = new ArrayList<>();
        List<QuestionData> cat9Data = new ArrayList<>();
        List<QuestionData> cat10Data = new ArrayList<>();
        List<QuestionData> otherDataA = new ArrayList<>();
        List<QuestionData> otherDataB = new ArrayList<>();
        // Sends each question to a block by catId, treating the pairs 7/22, 8/23, 9/24 and 10/25
        // alike. Questions with category 8 or 23 fill four blocks of five in turn, and each block
        // later gets its own passage. A twenty-first such question matches no branch and is not
        // added. Example: 12 questions give blocks of 5, 5 and 2, shown with original, original2
        // and original3.
        for (QuestionData data : questionData) {
            if (data.getCatId() == 7 || data.getCatId() == 22) {
                cat7Data.add(data);
            } else if (data.getCatId() == 8 || data.getCatId() == 23) {
                if (cat8DataA.size() < 5) {
                    cat8DataA.add(data);
                } else if (cat8DataB.size() < 5) {
                    cat8DataB.add(data);
                } else if (cat8DataC.size() < 5) {
                    cat8DataC.add(data);
                } else if (cat8DataD.size() < 5) {
                    cat8DataD.add(data);
                }
            } else if (data.getCatId() == 9 || data.getCatId() == 24) {
                cat9Data.add(data);
            } else if (data.getCatId() == 10 || data.getCatId() == 25) {
                // For category 10 or 25, the first passage is put in front of each title, followed
                // by a newline.
                data.setTitle(original + "\n" + data.getTitle());
                cat10Data.add(data);
            } else {
                // For any other category, the first question gets the first passage put in front
                // and forms block A; every later one gets original2 and goes to block B.
                if (otherDataA.size() < 1) {
                    data.setTitle(original + "\n" + data.getTitle());
                    otherDataA.add(data);
                } else {
                    data.setTitle(original2 + "\n" + data.getTitle());
                    otherDataB.add(data);
                }
            }
        }

        // Sections are added in a fixed order and empty blocks are skipped. Each section takes the
        // catId of its first question and the passage chosen for that block.
        if (cat7Data.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat7Data, original, cat7Data.get(0).getCatId()));
        }
        if (cat8DataA.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8DataA, original, cat8DataA.get(0).getCatId()));
        }
        if (cat8DataB.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8DataB, original2, cat8DataB.get(0).getCatId()));
        }
        if (cat8DataC.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8DataC, original3, cat8DataC.get(0).getCatId()));
        }
        if (cat8DataD.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8DataD, original4, cat8DataD.get(0).getCatId()));
        }
        if (cat9Data.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat9Data, original, cat9Data.get(0).getCatId()));
        }
        if (cat10Data.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat10Data, original, cat10Data.get(0).getCatId()));
        }
        if (otherDataA.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(otherDataA, original, otherDataA.get(0).getCatId()));
        }
        if (otherDataB.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(otherDataB, original2, otherDataB.get(0).getCatId()));
        }
        return practiceEnglishData;
    }

    /**
     * Records a favourite toggle for the current user: exerciseState is 1 when selected and 2 when
     * cleared. The row is upserted on uid and questionId, so each question keeps one row per user
     * that every later toggle reuses.
     */
    public void collectQuestion(int questionId, boolean isSelect) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("questionId", questionId);
        contentValues.put("uid", Account.getUid());
        // createTime is stored in whole seconds since the epoch.
        contentValues.put("createTime", System.currentTimeMillis() / 1000);
        contentValues.put("exerciseState", isSelect ? 1 : 2);
        int myId = Account.getUid();
        int affectedRow = sqLiteDatabase.update("x2_collect",
                contentValues,
                "uid = ? and questionId =? ",
                new String[]{String.valueOf(myId), String.valueOf(questionId)});
        if (affectedRow == 0) {
            //插入
            sqLiteDatabase.insert("x2_collect", null, contentValues);
        }
    }

    /**
     * Returns the top-level categories to show. That is every row, or, for a logged-in user whose
     * getUserSurvey() is non-zero, only the categories that user has with exerciseState 1.
     */
    public List<TiKuIndexCatBean> queryCatName() {
        List<TiKuIndexCatBean> catBeans = new ArrayList<>();
        String sql = "SELECT * FROM x2_question_cate";
        // Both conditions must hold before the selection join is used; otherwise the plain query
        // over every category set above stays in place.
        if (Account.isLogin() && Account.getUserSurvey() != 0) {
            sql = " SELECT x2_question_cate.* FROM x2_question_cate INNER JOIN x2_user_subject" +
                    " ON x2_question_cate.id =x2_user_subject.cateId WHERE x2_user_subject.uid =" + Account.getUid()
                    + " AND x2_user_subject.exerciseState=1";
        }
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TiKuIndexCatBean catBean = new TiKuIndexCatBean();
                // The category id is stored through setType, so for these beans type holds the
                // cate id, which queryAllCatName then passes to isChoiceSubject.
                catBean.setType(cursor.getInt(cursor.getColumnIndex("id")));
                catBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                catBeans.add(catBean);
            }
            cursor.close();
        }
        // When the query returned nothing, for example because no active selection exists, the
        // full list from queryAllCatName is returned instead, with each entry's selection flag
        // set.
        if (catBeans.size() == 0) {
            catBeans.addAll(queryAllCatName());
        }
        return catBeans;
    }

    /**
     * Lists every top-level category and marks each one selected when isChoiceSubject finds an
     * active row for the user; this runs one extra query per category.
     */
    public List<TiKuIndexCatBean> queryAllCatName() {
        List<TiKuIndexCatBean> catBeans = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM x2_question_cate", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TiKuIndexCatBean catBean = new TiKuIndexCatBean();
                catBean.setType(cursor.getInt(cursor.getColumnIndex("id")));
                catBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                catBean.setSelect(isChoiceSubject(catBean.getType()));
                catBeans.add(catBean);
            }
            cursor.close();
        }
        return catBeans;
    }

    /**
     * True when at least one x2_user_subject row for this user and category has exerciseState 1.
     */
    public boolean isChoiceSubject(int cateId) {
        String sql = "SELECT COUNT(x2_user_subject.cateId)  AS isSelect FROM x2_user_subject " +
                " WHERE x2_user_subject.uid =" + Account.getUid() + " AND x2_user_subject.cateId = "
                + cateId + " AND x2_user_subject.exerciseState = 1";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        boolean isSelect = false;
        if (cursor != null) {
            // COUNT always returns exactly one row, so moveToFirst succeeds and getInt(0) is 0
            // when nothing matches.
            cursor.moveToFirst();
            isSelect = cursor.getInt(0) != 0;
            cursor.close();
        }
        return isSelect;
    }

    /**
     * Sets all of the user's subject rows to state 2, so that saveSelectSubject can switch back to
     * 1 only the categories chosen now.
     */
    private void setSubjectStateTo2() {
        String sql = "update x2_user_subject set exerciseState=2 where uid = " + Account.getUid();
        sqLiteDatabase.execSQL(sql);
    }


    /**
     * Replaces the user's subject selection: it clears every row, then upserts each chosen
     * category with state 1, keyed on uid and cateId. Map keys are ignored; only each value's type
     * is used as the cate id. A null map changes nothing, while an empty map leaves every subject
     * cleared.
     */
    public void saveSelectSubject(Map<Integer, TiKuIndexCatBean> resultSubject) {
        if (resultSubject != null) {
            setSubjectStateTo2();
            for (Map.Entry<Integer, TiKuIndexCatBean> entry : resultSubject.entrySet()) {
                TiKuIndexCatBean subject = entry.getValue();
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", Account.getUid());
                contentValues.put("createTime", System.currentTimeMillis() / 1000);
                contentValues.put("exerciseState", 1);
                contentValues.put("cateId", subject.getType());
                int myId = Account.getUid();
                int affectedRow = sqLiteDatabase.update("x2_user_subject",
                        contentValues,
                        "uid = ? and cateId =? ",
                        new String[]{String.valueOf(myId), String.valueOf(subject.getType())});
                if (affectedRow == 0) {
                    //插入
                    sqLiteDatabase.insert("x2_user_subject", null, contentValues);
                }
            }
        }
    }

    /*
     * 获取分类列表
     * */
    public List<TiKuIndexCatBean> querySingleCatList(int typeId) {
        List<TiKuIndexCatBean> tiKuIndexCatBeanList = new ArrayList<>();
        // LEFT JOIN keeps sub-categories that have no questions, giving them catNum 0, and GROUP
        // BY counts the questions in each sub-category of the given typeId.
        String sql = " SELECT x2_question_cat.* ,  COUNT(x2_questions.id) AS catNum  FROM x2_question_cat " +
                "LEFT JOIN x2_questions  ON x2_question_cat. id=x2_questions.catId " +
                " WHERE x2_question_cat.typeId = " + typeId + " GROUP BY x2_question_cat.id";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TiKuIndexCatBean catBean = new TiKuIndexCatBean();
                catBean.setCatId(cursor.getInt(cursor.getColumnIndex("id")) + "");
                catBean.setTypeId(typeId + "");
                catBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                catBean.setNum(cursor.getInt(cursor.getColumnIndex("catNum")) + "");
                // The done count comes from queryDoMockNum, one extra query per sub-category,
                // passing the id as the string it was stored as in the bean.
                catBean.setDone(queryDoMockNum(catBean.getCatId()) + "");
                tiKuIndexCatBeanList.add(catBean);
            }
            cursor.close();
        }
        return tiKuIndexCatBeanList;
    }

    /*
     * 获取清单列表
     * */
    public List<TiKuIndexCatBean> querySingleManageCatList(int typeId) {
        List<TiKuIndexCatBean> tiKuIndexCatBeanList = new ArrayList<>();
        // The inner join keeps only manage lists of this type that have at least one linked
        // question; catNum counts the link rows of each list.
        String sql = " SELECT x2_manage_cat.* " + ", COUNT(x2_manage_question.manageId) AS catNum " + ",x2_manage_question.manageId" + " FROM x2_manage_cat JOIN " +
                "x2_manage_question ON x2_manage_cat.id =x2_manage_question.manageId" + " WHERE x2_manage_cat.type =" + typeId + " GROUP BY x2_manage_question.manageId";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TiKuIndexCatBean catBean = new TiKuIndexCatBean();
                catBean.setCatId(cursor.getInt(cursor.getColumnIndex("id")) + "");
                catBean.setTypeId(typeId + "");
                catBean.setManageId(cursor.getInt(cursor.getColumnIndex("manageId")));
                catBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                catBean.setNum(cursor.getInt(cursor.getColumnIndex("catNum")) + "");
                // Each list costs two more queries: the user's active answer count from
                // queryManageSingleDoNum, and whether any active x2_answer_single row exists for
                // it, from queryManageSingleDone.
                catBean.setDone(queryManageSingleDoNum(catBean.getManageId()) + "");
                catBean.setFinish(queryManageSingleDone(catBean.getManageId()));
                tiKuIndexCatBeanList.add(catBean);
            }
            cursor.close();
        }
        return tiKuIndexCatBeanList;
    }

    /*
    * 清单已做题数
    * */
    public int queryManageSingleDoNum(int manageId) {
        // Counts the user's answer rows with exerciseState 1 under this manage list; COUNT gives
        // one row even when nothing matches, so this returns 0 without failing.
        String sql = "SELECT COUNT(x2_answer_question.id) FROM x2_answer_question WHERE uid =" + Account.getUid() + " AND exerciseState =1 AND manageId =" + manageId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        cursor.moveToFirst();
        int doNum = cursor.getInt(0);
        cursor.close();
        return doNum;
    }

    /**
     * True when the user has at least one x2_answer_single row with exerciseState 1 for this
     * manage list.
     */
    public boolean queryManageSingleDone(int manageId) {
        String sql = "SELECT COUNT(x2_answer_single.id) FROM x2_answer_single WHERE uid =" + Account.getUid() + " AND exerciseState =1 AND manageId =" + manageId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        cursor.moveToFirst();
        boolean isFinish = cursor.getInt(0) != 0;
        cursor.close();
        return isFinish;
    }

    /**
     * Counts the user's answer rows in one category. Unlike the other counts here it has no
     * exerciseState filter, so rows in any state are counted.
     */
    public int queryDoMockNum(String catId) {
        String sql = "SELECT COUNT(x2_answer_question.questionId) FROM x2_answer_question" +
                "  WHERE x2_answer_question.uid = " + Account.getUid() + " AND " +
                "x2_answer_question.catId = " + catId;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        cursor.moveToFirst();
        int doNum = cursor.getInt(0);
        cursor.close();
        return doNum;
    }

    /**
     * Loads one question by id, together with the user's answer, correctness, time and favourite
     * state, in a single query. Both LEFT JOINs keep the question when the user has no answer or
     * no favourite, and GROUP BY folds several answer rows into one, so the list holds at most one
     * item.
     */
    public List<QuestionData> queryQuestionByQuestionId(int questionId) {
        String sql = " SELECT x2_questions.* ,x2_answer_question.answer AS userAnswer ," +
                "x2_collect.exerciseState AS collect,x2_answer_question.correct ," +
                "x2_answer_question.useTime FROM x2_questions LEFT JOIN  x2_answer_question" +
                " ON x2_answer_question.uid =" + Account.getUid() +
                " AND x2_answer_question.questionId = x2_questions.id" + " LEFT JOIN x2_collect" +
                " ON " +
                "x2_questions.id = x2_collect.questionId " +
                " AND x2_collect.uid =" + Account.getUid() + " AND x2_collect.exerciseState = 1" +
                " WHERE x2_questions.id =" + questionId + " GROUP BY x2_questions.id";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
        List<QuestionData> questionDatas = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QuestionData questionData = new QuestionData();
                questionData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                questionData.setCatId(cursor.getInt(cursor.getColumnIndex("catId")));
                questionData.setType(cursor.getInt(cursor.getColumnIndex("type")));
                questionData.setMockId(cursor.getInt(cursor.getColumnIndex("mockId")));
                questionData.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                questionData.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("answer")));
                questionData.setOptions(cursor.getString(cursor.getColumnIndex("choice")));
                questionData.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                questionData.setSingleId(cursor.getInt(cursor.getColumnIndex("singleId")));
                // When the user has no answer row, the joined userAnswer is null, so the option
                // matching below marks no option as chosen.
                questionData.setUserAnswer(cursor.getString(cursor.getColumnIndex("userAnswer")));
                questionData.setCorrect(cursor.getInt(cursor.getColumnIndex("correct")));
                // collect comes from a join that only matches favourite rows with exerciseState 1,
                // so a non-zero value here means the question is favourited.
                questionData.setCollect(cursor.getInt(cursor.getColumnIndex("collect")) != 0);
                questionData.setUseTime(cursor.getInt(cursor.getColumnIndex("useTime")));
                questionData.setTitle(HtmlUtil.dealMathImage(questionData.getTitle()));
                String correctAnswer = questionData.getCorrectAnswer();
                if (!TextUtils.isEmpty(correctAnswer)) {
                    questionData.setMultiChoice(correctAnswer.contains("/"));
                }

                String optionStr = questionData.getOptions();
                if (!TextUtils.isEmpty(optionStr)) {
                    List<OptionsData> data = new ArrayList<>();
                    String[] options = optionStr.replace("\\r\\n", "###").split("###");
                    if (options.length < 4) {
                        options = optionStr.split("</p><p>");
                    }
                    for (int i = 0; i < options.length; i++) {
                        String option = options[i];
                        OptionsData optionsData1 = new OptionsData(Config.OPTIONS.get(i), option,
                                TextUtils.equals(questionData.getUserAnswer(), Config.OPTIONS.get(i)));
                        data.add(optionsData1);
                    }
                    questionData.setOptionsData(data);
                }
                questionDatas.add(questionData);
            }
            cursor.close();
        }
        return questionDatas;
    }


    /**
     * True when the user has a favourite row with exerciseState 1 for the question. Any exception
     * is caught and returned as not favourited.
     */
    public boolean queryCollect(int questionId) {
        boolean isCollected = false;
        try {
            String sql = "SELECT* FROM x2_collect WHERE  uid =" + Account.getUid() + " AND questionId =" + questionId + " AND exerciseState = 1";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor != null) {
                isCollected = cursor.getCount() != 0;
                cursor.close();
            }
        } catch (Exception e) {

        }
        return isCollected;
    }

    /**
     * 保存播放视频进度
     *
     * @param videoSdk     表ID
     * @param lastPosition 位置
     */
    public void setVideoPlay(String videoSdk, int lastPosition) {
        // Upserts the last playback position per user and videoSdk, keyed on both, so each user
        // keeps a single row per video that every save overwrites.
        ContentValues contentValues = new ContentValues();
        contentValues.put("videoSdk", videoSdk);
        contentValues.put("lastPosition", lastPosition);
        contentValues.put("uid", Account.getUid());
        int myId = Account.getUid();
        int affectedRow = sqLiteDatabase.update("video_record",
                contentValues,
                "uid = ? and videoSdk = ?",
                new String[]{String.valueOf(myId), String.valueOf(videoSdk)});
        if (affectedRow == 0) {
            //插入
            sqLiteDatabase.insert("video_record", null, contentValues);
        }
    }

    /**
     * 获取播放视频进度
     *
     * @param videoSdk 表ID
     */
    public int getVideoPosition(String videoSdk) {
        // Returns 0 when no row exists or when the query throws. When several rows match, the last
        // one read wins. Both arguments are bound as query parameters, not concatenated into the
        // SQL.
        int videoLastPosition = 0;
        try {
            String sql = "SELECT * FROM video_record WHERE uid = ? AND videoSdk = ?";
            Cursor cursor = sqLiteDatabase.rawQuery(sql,
                    new String[]{String.valueOf(Account.getUid()), String.valueOf(videoSdk)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    videoLastPosition = cursor.getInt(cursor.getColumnIndex("lastPosition"));
                }
                cursor.close();
            }
        } catch (Exception e) {

        }
        return videoLastPosition;
    }
}
