/*
 * Combines a school, an article section and a school choice. isGoal checks whether the chosen
 * school id matches the school's id. The nested ArticleBean is a separate type from the remarks
 * ArticleBean and holds three lists of SchoolItemData.
 */
package com.privetix.factory.data.school;

import android.text.TextUtils;

import java.util.List;

public class SchoolDetailData {
    private SchoolBean school;
    private ArticleBean article;
    private SchoolChoiceBean choice;

    /**
     * Returns false if either school or choice is null. Otherwise it compares the two ids with
     * TextUtils.equals, which counts two null ids as equal. For example, school id "12" with
     * choice "12" gives true, "12" with "7" gives false, and null with null gives true.
     */
    public boolean isGoal() {
        if (school == null)
            return false;
        if (choice == null)
            return false;
        if (TextUtils.equals(school.getId(), choice.getSchool_id()))
            return true;
        return false;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    /**
     * desc, score and files are three independent lists of the same element type, each null until
     * set.
     */
    public static class ArticleBean {
        private List<SchoolItemData> desc;
        private List<SchoolItemData> score;
        private List<SchoolItemData> files;

        public List<SchoolItemData> getDesc() {
            return desc;
        }

        public void setDesc(List<SchoolItemData> desc) {
            this.desc = desc;
        }

        public List<SchoolItemData> getScore() {
            return score;
        }

        public void setScore(List<SchoolItemData> score) {
            this.score = score;
        }

        public List<SchoolItemData> getFiles() {
            return files;
        }

        public void setFiles(List<SchoolItemData> files) {
            this.files = files;
        }
    }

    /**
     * Carries only school_id, which isGoal compares against the school's id.
     */
    public static class SchoolChoiceBean {
        private String school_id;

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }
    }
}
