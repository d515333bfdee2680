/*
 * Represents one question together with the user's answer and display state. It is filled field by
 * field through setters and implements Serializable and MultiItemEntity. Most accessors store and
 * return values unchanged. Four methods do more: getChoice turns the untyped choice back into a
 * String list with Gson, getCorrect and setCorrect convert between the stored String and an int,
 * isMock is computed from catId, and getItemType always returns 1.
 */
package com.privetix.factory.data.tiku;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.common.utils.JsonUtil;
import com.privetix.factory.Factory;
import com.privetix.factory.data.remarks.community.CommentNewBean;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library, whose multi-type adapters
 * read getItemType to choose a layout.
 */
public class QuestionData implements Serializable, MultiItemEntity {


    private int id;
    private int catId;
    private int type;
    private int mockId;
    private String title;
    // 选择题选项
    private String options;
    // 正确答案，正确/错误
    private String correct;
    // 是否收藏，收藏夹使用
    private boolean isCollect;
    // 单个练习标识
    private int singleId;
    private int uid;
    private int useTime;
    private int number;
    private String analysis;// 答案解析
    private String question; // 问题
    /**
     * Declared as Object so it can hold whatever shape arrives, such as a list or a plain string.
     * getChoice normalises it.
     */
    private Object choice; // 多选答案
    /**
     * answer, my_answer, real_answer and userAnswerContent start as "" rather than null, so
     * reading them before any set gives an empty string.
     */
    private String answer = "";
    private String my_answer = "";
    private String real_answer = "";
    private String avg_time;
    private String my_time;
    private String cate_name;
    private int manageId = 0;
    private String catName;
    private String userAnswerContent = "";

    public int getDo_sign() {
        return do_sign;
    }

    public void setDo_sign(int do_sign) {
        this.do_sign = do_sign;
    }

    /**
     * do_sign has package-private access and its accessors are public. It reads 0 until set.
     */
    int do_sign;

    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }


    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public List<CommentNewBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentNewBean> reply) {
        this.reply = reply;
    }

    /**
     * Declared after its accessors and null until set.
     */
    private List<CommentNewBean> reply;// 解析评论

    public String getAvg_time() {
        return avg_time;
    }

    public void setAvg_time(String avg_time) {
        this.avg_time = avg_time;
    }

    public String getMy_time() {
        return my_time;
    }

    public void setMy_time(String my_time) {
        this.my_time = my_time;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public String getReal_answer() {
        return real_answer;
    }

    public void setReal_answer(String real_answer) {
        this.real_answer = real_answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Serialises choice back to JSON with the shared Gson instance, then parses that JSON as a
     * String list. A null choice returns null. An empty string produces the JSON text "\"\"" and
     * also returns null. A list holding "A" and "C" produces ["A","C"], which comes back as a
     * two-element list. Each call repeats the conversion.
     */
    public List<String> getChoice() {
        if (choice != null) {
            String json = Factory.getGson().toJson(choice);
            if (!TextUtils.equals(json, "\"\"")) {
                return JsonUtil.jsonToList(json, String.class);
            }
        }
        return null;
    }

    public void setChoice(Object choice) {
        this.choice = choice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPagerContent() {
        return pagerContent;
    }

    public void setPagerContent(String pagerContent) {
        this.pagerContent = pagerContent;
    }

    // 复合题，多合一时候使用
    private String pagerContent;
    // 正确答案（ABCD）
    private String correctAnswer = "";
    // 用户的（ABCD）
    private String userAnswer = "";
    // 选项数据
    private List<OptionsData> optionsData;
    // 是否为多选
    private boolean isMultiChoice;
    // 是否是模拟题
    private boolean isMock;
    // 当前竖向viewpager位置
    private int currentQuestionPosition = 1;

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public boolean isMultiChoice() {
        return isMultiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        isMultiChoice = multiChoice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<OptionsData> getOptionsData() {
        return optionsData;
    }

    public void setOptionsData(List<OptionsData> optionsData) {
        this.optionsData = optionsData;
    }

    /**
     * A null or empty correct gives -1. Any other text goes through Integer.parseInt, which throws
     * NumberFormatException when the text is not an integer. "1" gives 1 and "" gives -1.
     */
    public int getCorrect() {
        return TextUtils.isEmpty(correct) ? -1 : Integer.parseInt(correct);
    }

    /**
     * Stores the int as text. setCorrect(0) keeps "0", which getCorrect turns back into 0.
     */
    public void setCorrect(int correct) {
        this.correct = correct + "";
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getCurrentQuestionPosition() {
        return currentQuestionPosition;
    }

    public void setCurrentQuestionPosition(int currentQuestionPosition) {
        this.currentQuestionPosition = currentQuestionPosition;
    }

    /**
     * Computed from catId alone and does not read the isMock field. catId 0 gives true and catId 5
     * gives false, whatever setMock was given.
     */
    public boolean isMock() {
        return catId == 0;
    }

    /**
     * The stored isMock field is not read by isMock() or by toString.
     */
    public void setMock(boolean mock) {
        isMock = mock;
    }


    @Override
    public String toString() {
        // The output is labelled "PracticeData". It omits several fields, including analysis,
        // question, my_answer, real_answer, the time fields, reply, isCollect, do_sign and
        // currentQuestionPosition.
        return "PracticeData{" + "id=" + id + ", catId=" + catId + ", type=" + type + ", mockId=" + mockId + ", title='" + title + '\'' + ", pagerContent='" + pagerContent + '\'' + ", correctAnswer='" + correctAnswer + '\'' + ", userAnswer='" + userAnswer + '\'' + ", optionsData=" + optionsData + ", options='" + options + '\'' + ", correct=" + correct + ", isMultiChoice=" + isMultiChoice + ", catName='" + catName + '\'' + ", cate_name='" + cate_name + '\'' + ", singleId=" + singleId + ", uid=" + uid + ", useTime=" + useTime + ", number=" + number + ", answer='" + answer + '\'' + ", choice=" + choice + '}';
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 1, so a multi-type adapter puts all questions in the
        // same layout slot.
        return 1;
    }
}
