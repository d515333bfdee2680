/*
 * Bundles seven lists of local-database record types into one container, one list per record kind,
 * each read and replaced through its own getter and setter pair. No accessor copies or checks
 * anything: a setter stores the caller's list reference and the matching getter hands back that
 * same reference, so a list the caller later changes is changed here too.
 */
package com.privetix.factory.data.db.localdb;

import java.util.List;

public class UpdateLocalDbData {
    /**
     * Every list field starts out null and the getters return it as is, so callers must handle a
     * null list as well as an empty one.
     */
    private List<LocalCatData> cat;
    private List<LocalCateData> cate;
    private List<LocalManagerCatData> manage_cat;
    private List<LocalManagerQuestionData> manage_question;
    private List<LocalMockData> mock;
    private List<LocalQuestionData> question;
    private List<LocalSingleData> single;

    public List<LocalCatData> getCat() {
        return cat;
    }

    public void setCat(List<LocalCatData> cat) {
        this.cat = cat;
    }

    public List<LocalCateData> getCate() {
        return cate;
    }

    public void setCate(List<LocalCateData> cate) {
        this.cate = cate;
    }

    public List<LocalMockData> getMock() {
        return mock;
    }

    public void setMock(List<LocalMockData> mock) {
        this.mock = mock;
    }

    public List<LocalSingleData> getSingle() {
        return single;
    }

    public void setSingle(List<LocalSingleData> single) {
        this.single = single;
    }

    public List<LocalQuestionData> getQuestion() {
        return question;
    }

    public void setQuestion(List<LocalQuestionData> question) {
        this.question = question;
    }

    public List<LocalManagerCatData> getManage_cat() {
        return manage_cat;
    }

    public void setManage_cat(List<LocalManagerCatData> manage_cat) {
        this.manage_cat = manage_cat;
    }

    public List<LocalManagerQuestionData> getManage_question() {
        return manage_question;
    }

    public void setManage_question(List<LocalManagerQuestionData> manage_question) {
        this.manage_question = manage_question;
    }
}
