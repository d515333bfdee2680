package com.privetix.factory.data.answer;

import java.util.List;

/**
 * One page of the user's questions or answers.
 */
public class MyAnswerBean {
    private List<IntelligentRoomListBean> question;

    public List<IntelligentRoomListBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<IntelligentRoomListBean> question) {
        this.question = question;
    }
}
