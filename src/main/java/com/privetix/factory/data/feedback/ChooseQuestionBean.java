package com.privetix.factory.data.feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of problem the user can report with a suggestion; selected is the row's tick.
 */
public class ChooseQuestionBean {
    private int type;
    private String cotent;
    private boolean selected;

    public ChooseQuestionBean(int type, String cotent) {
        this.type = type;
        this.cotent = cotent;
    }

    /**
     * The kinds offered on the suggestion screen, each time as new unticked rows.
     */
    public static List<ChooseQuestionBean> getQuestionTypeData() {
        List<ChooseQuestionBean> list = new ArrayList<>();
        list.add(new ChooseQuestionBean(1, "功能异常"));
        list.add(new ChooseQuestionBean(2, "内容错误"));
        list.add(new ChooseQuestionBean(3, "产品建议"));
        list.add(new ChooseQuestionBean(4, "其他问题"));
        return list;
    }

    public int getType() {
        return type;
    }

    public String getCotent() {
        return cotent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
