/*
 * Holds a bottom title, an int image id and an article id. It has a single constructor that takes
 * all three, so there is no no-argument constructor.
 */
package com.privetix.factory.data.remarks.index;

public class CenterItemBean {
    private String bottomTitle;
    /**
     * ImgId starts with a capital letter. The setter and constructor can assign it without "this"
     * because their parameter is spelled imgId.
     */
    private int ImgId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    private String articleId;

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public int getImgId() {
        return ImgId;
    }

    public void setImgId(int imgId) {
        ImgId = imgId;
    }

    /**
     * Arguments go in the order title, image id, article id.
     */
    public CenterItemBean(String bottomTitle, int imgId,String articleId) {
        this.bottomTitle = bottomTitle;
        ImgId = imgId;
        this.articleId = articleId;
    }
}
