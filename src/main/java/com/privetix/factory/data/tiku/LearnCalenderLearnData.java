/*
 * Holds a learner's study calendar and counts in two shapes that share the class but not its
 * fields. One is filled through setters with the per-day month marks and the today/total record
 * counts. The other is built through the two-argument constructor as a single title-and-count row.
 * Title and count have no setters, so an instance filled through setters keeps title null and
 * count 0.
 */
package com.privetix.factory.data.tiku;

import java.util.List;

/**
 * The study calendar of a month (month, one mark per day) and the counts of a day (record: today
 * then total). The screen also builds rows of one title and count from it.
 */
public class LearnCalenderLearnData {
    /**
     * Set only by the two-argument constructor; the no-argument constructor leaves it null.
     */
    private String title;
    private int count;
    /**
     * Null until setRecord runs; the getter returns the same list reference the setter stored, not
     * a copy.
     */
    private List<RecordBean> record;
    private List<MonthBean> month;

    public LearnCalenderLearnData() {
    }

    /**
     * Builds a display row and leaves record and month null, so code reading both shapes must
     * check those lists first.
     */
    public LearnCalenderLearnData(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    /**
     * Pairs the day's counts with the running totals; either CountBean stays null if its setter
     * never runs.
     */
    public static class RecordBean {
        private CountBean today;
        private CountBean total;

        public CountBean getToday() {
            return today;
        }

        public void setToday(CountBean today) {
            this.today = today;
        }

        public CountBean getTotal() {
            return total;
        }

        public void setTotal(CountBean total) {
            this.total = total;
        }
    }

    /**
     * Numbers of words, sentences and questions studied, as text.
     */
    public static class CountBean {
        /**
         * All three counts are text, so arithmetic needs a parse first, e.g. "12" becomes 12;
         * nothing here checks that the text is numeric.
         */
        private String words;
        private String sentence;
        private String question;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getSentence() {
            return sentence;
        }

        public void setSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }

    public static class MonthBean {
        /**
         * An int that defaults to 0 when never set.
         */
        private int sign;

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }
}
