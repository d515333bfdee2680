/*
 * Gson model of start-up data: a due date, a self-learn count and a contact id as strings, an app
 * stage number, the user's target school and a list of week records. With no SerializedName
 * annotations, each field name must match its snake_case JSON key exactly, so renaming one breaks
 * its mapping. Numbers held as strings must be parsed by the caller.
 */
package com.privetix.factory.data;

import java.util.List;

/**
 * due_date is a unix time in seconds, sent as a string.
 */
public class InitData {
    /**
     * Parse as long seconds and multiply by 1000 for Java millisecond time; for example "86400"
     * gives 86400000 ms.
     */
    private String due_date;
    private String self_learn_num;
    private String wechat;
    /**
     * An int, so a missing key leaves it at 0.
     */
    private int app_open_stage;
    /**
     * Read from the JSON key school; null when the key is absent.
     */
    private TargetSchoolBean school;
    private List<WeekRecordBean> week_record;

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getSelf_learn_num() {
        return self_learn_num;
    }

    public void setSelf_learn_num(String self_learn_num) {
        this.self_learn_num = self_learn_num;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getApp_open_stage() {
        return app_open_stage;
    }

    public void setApp_open_stage(int app_open_stage) {
        this.app_open_stage = app_open_stage;
    }

    public TargetSchoolBean getSchool() {
        return school;
    }

    public void setSchool(TargetSchoolBean school) {
        this.school = school;
    }

    public List<WeekRecordBean> getWeek_record() {
        return week_record;
    }

    public void setWeek_record(List<WeekRecordBean> week_record) {
        this.week_record = week_record;
    }

    /**
     * sign == 1 when the user has chosen a target school.
     */
    public static class TargetSchoolBean {
        private int sign;
        /**
         * Holds the name and school_id of the chosen school.
         */
        private AttributeBean attribute;

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public AttributeBean getAttribute() {
            return attribute;
        }

        public void setAttribute(AttributeBean attribute) {
            this.attribute = attribute;
        }
    }

    public static class AttributeBean {
        private String name;
        /**
         * An int, unlike most ids in these models, which are strings.
         */
        private int school_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }
    }

    /**
     * start is the day's unix time in seconds; done == 1 marks a day with study recorded.
     */
    public static class WeekRecordBean {
        private int done;
        /**
         * Kept as long, so multiplying by 1000 for milliseconds does not overflow as an int would.
         */
        private long start;

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }
    }
}
