/*
 * Describes one search hit: id, title, category title, the done count and the correct rate as
 * text, and an is_math flag.
 */
package com.privetix.factory.data.tiku;

/**
 * A question found by the search; is_math == 1 when its title is MathJax.
 */
public class SearchQuestionListData {
    private String id;
    private String title;
    private String cat_title;
    private String done;
    /**
     * Kept as text; nothing here parses it or bounds it to a range.
     */
    private String correct_percent;
    /**
     * Stored as an int rather than a boolean, and it defaults to 0 when never set.
     */
    private int is_math;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCat_title() {
        return cat_title;
    }

    public void setCat_title(String cat_title) {
        this.cat_title = cat_title;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getCorrect_percent() {
        return correct_percent;
    }

    public void setCorrect_percent(String correct_percent) {
        this.correct_percent = correct_percent;
    }

    public int getIs_math() {
        return is_math;
    }

    public void setIs_math(int is_math) {
        this.is_math = is_math;
    }
}
