/*
 * Collects string constants naming three tables and the keys used with them. Code that builds
 * queries can then refer to one constant instead of repeating literals. Each string is identical
 * to its identifier, and there is no logic or instance state.
 */
package com.privetix.factory.data.tiku.db;

public class PracticeTable {
    public static final String id = "id";
    public static final String exerciseState = "exerciseState";
    /**
     * The three table names share the x2_ prefix; every other constant here is a key name.
     */
    public static final String table_name_x2_collect = "x2_collect";
    public static final String table_name_x2_answer_question = "x2_answer_question";
    public static final String table_name_x2_answer_single = "x2_answer_single";
    public static final String name = "name";
    public static final String questionId = "questionId";//题目id
    public static final String title = "title";
    public static final String singleId = "singleId";
    public static final String catId = "catId";
    public static final String libType = "libType";//刷题库
    public static final String mockId = "mockId";//模考试卷id

    public static final String answer = "answer";
    public static final String type = "type";//题目类型
    public static final String correct = "correct";
    public static final String useTime = "useTime";
    public static final String createTime = "createTime";
    public static final String answerType = "answerType";//0是单选 1是模考
    public static final String original = "original";//模考单选对应题目文件夹的index的c,d,e,f;
    public static final String original2 = "original2";// a1
    public static final String original3 = "original3";// a1a2
    public static final String original4 = "original4";// a1a2a3
    public static final String score = "score";
    public static final String pid = "pid";//c分类id       2
    public static final String knowId = "knowId";//知识点id   1
    /**
     * Stored as an int flag rather than a boolean.
     */
    public static final String collect = "collect";//1 == true
    public static final String uid = "uid";
    public static final String manageId = "manageId";

    /**
     * These two keep lower-case underscored strings like the table names, unlike the camel-case
     * keys above.
     */
    public static final String right_key = "right_key";
    public static final String wrong_key = "wrong_key";
}
