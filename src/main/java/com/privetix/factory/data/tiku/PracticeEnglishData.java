package com.privetix.factory.data.tiku;

import java.io.Serializable;
import java.util.List;

/**
 * A group of English questions that share one passage (title); catId is the group's category and
 * cate_name its name.
 */
public class PracticeEnglishData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<QuestionData> opData;
    private String title;
    private int catId;
    private String cate_name;

    public PracticeEnglishData(List<QuestionData> opData, String title, int catId) {
        this.opData = opData;
        this.title = title;
        this.catId = catId;
    }

    public List<QuestionData> getOpData() {
        return opData;
    }

    public String getTitle() {
        return title;
    }

    public int getCatId() {
        return catId;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}
