/*
 * Holds one reply notice plus a nested QuestionBean with the question's title. The accessors only
 * read or assign fields, so reading the title takes getQuestion then getTitle, and the first call
 * returns null when no question object was set.
 */
package com.privetix.factory.data.person.message.reply;

/**
 * A reply to the user on a question. createTime is a unix time in seconds as text; sign "1" shows
 * the state dot.
 */
public class ReplyDetailBean {
    private String questionId;
    private String uName;
    private String replyUserName;
    /**
     * Text, so the dot rule must compare it with the string "1".
     */
    private String sign;
    private String createTime;
    private String content;
    private QuestionBean question;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * This getter is spelled getuName while the setter is setUName; both reach the uName field.
     */
    public String getuName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Static nested, so it can be created without a ReplyDetailBean instance; it holds only the
     * question's title.
     */
    public static class QuestionBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
