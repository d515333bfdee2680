/*
 * Wraps a school article's title and content in an article object. The wrapper has no other field,
 * and article stays null when not sent.
 */
package com.privetix.factory.data.school;

public class SchoolArticleDetailData {
    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public static class ArticleBean {
        private String title;
        /**
         * content is kept as text, and nothing here says whether it is HTML or plain.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
