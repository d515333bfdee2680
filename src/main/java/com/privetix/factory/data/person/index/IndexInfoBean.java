/*
 * Holds one set of summary values. learn_time, answer_num, right_correct, rank and message_num are
 * stored as text, and replyNum is a separate int.
 */
package com.privetix.factory.data.person.index;

public class IndexInfoBean {

    /**
     * These five values are kept as Strings exactly as set. Nothing here parses them, so any
     * conversion to numbers happens in the caller.
     */
    private String learn_time;
    private String answer_num;
    private String right_correct;
    private String rank;
    private String message_num;

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * replyNum is declared after its accessors. As an int it reads 0 until setReplyNum is called.
     */
    private int replyNum;

    public String getLearn_time() {
        return learn_time;
    }

    public void setLearn_time(String learn_time) {
        this.learn_time = learn_time;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public String getRight_correct() {
        return right_correct;
    }

    public void setRight_correct(String right_correct) {
        this.right_correct = right_correct;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }

    @Override
    public String toString() {
        // Only the five String fields are printed, each wrapped in single quotes; replyNum does
        // not appear in this output.
        return "IndexInfoBean{" + "learn_time='" + learn_time + '\'' + ", answer_num='" + answer_num + '\''
                + ", right_correct='" + right_correct + '\'' + ", rank='" + rank + '\'' + ", message_num='"
                + message_num + '\'' + '}';
    }
}
