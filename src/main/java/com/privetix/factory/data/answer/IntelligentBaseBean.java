/*
 * Gson model holding the question list under the JSON key question.
 */
package com.privetix.factory.data.answer;

import java.util.List;

/**
 * One page of the Q&A home list.
 */
public class IntelligentBaseBean {
    private List<IntelligentRoomListBean> question;

    public List<IntelligentRoomListBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<IntelligentRoomListBean> question) {
        this.question = question;
    }
}
