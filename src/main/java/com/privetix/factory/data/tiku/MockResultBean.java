package com.privetix.factory.data.tiku;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The result of a mock exam: the summary and the answer sheet, one AnswerSingleBean per section.
 */
public class MockResultBean {
    private PracticeResultData answer_mock;
    private List<AnswerSingleBean> answer_single;

    public PracticeResultData getAnswer_mock() {
        return answer_mock;
    }

    public void setAnswer_mock(PracticeResultData answer_mock) {
        this.answer_mock = answer_mock;
    }

    public List<AnswerSingleBean> getAnswer_single() {
        return answer_single;
    }

    public void setAnswer_single(List<AnswerSingleBean> answer_single) {
        this.answer_single = answer_single;
    }

    /**
     * A section header of the answer sheet (view type 0) with its questions.
     */
    public static class AnswerSingleBean implements MultiItemEntity {
        private String name;
        private List<QuestionData> question_data;

        @Override
        public int getItemType() {
            return 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<QuestionData> getQuestion_data() {
            return question_data;
        }

        public void setQuestion_data(List<QuestionData> question_data) {
            this.question_data = question_data;
        }
    }
}
