/*
 * Wraps one page of collected words. Each WordBean pairs a word with its source sentence and the
 * id used to find that sentence.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

/**
 * One page of collected words.
 */
public class SentenceWordCollectData {
    private List<WordBean> data;

    public List<WordBean> getData() {
        return data;
    }

    public void setData(List<WordBean> data) {
        this.data = data;
    }

    /**
     * A collected word (content) with the sentence it came from.
     */
    public static class WordBean {
        /**
         * articleId is an int here, while SentenceLineData keeps its id as text.
         */
        private int articleId;
        private String content;
        private String sentence;
        /**
         * is_collect_sentence is an int flag that defaults to 0 when absent.
         */
        private int is_collect_sentence;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public int getIs_collect_sentence() {
            return is_collect_sentence;
        }

        public void setIs_collect_sentence(int is_collect_sentence) {
            this.is_collect_sentence = is_collect_sentence;
        }
    }
}
