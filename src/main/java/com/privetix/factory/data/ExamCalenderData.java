/*
 * Gson model with two lists of the same entry type, examination and push, each entry holding
 * title, name and content strings.
 */
package com.privetix.factory.data;

import java.util.List;

public class ExamCalenderData {
    /**
     * Gson leaves a field null, not empty, when its key is absent, so check before iterating.
     */
    private List<ExaminationBean> examination;
    private List<ExaminationBean> push;

    public List<ExaminationBean> getExamination() {
        return examination;
    }

    public void setExamination(List<ExaminationBean> examination) {
        this.examination = examination;
    }

    public List<ExaminationBean> getPush() {
        return push;
    }

    public void setPush(List<ExaminationBean> push) {
        this.push = push;
    }

    /**
     * Used by both lists, so both JSON arrays are read with the same three keys.
     */
    public static class ExaminationBean {
        private String title;
        private String name;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
