/*
 * Gson model of a response whose data object holds the user's chosen study profile: id, grade,
 * class, ip, school, subject and major, all strings. Fields map to JSON keys by their names.
 */
package com.privetix.factory.data;

import com.google.gson.annotations.SerializedName;

public class ChooseSubjectInfoData {
    /**
     * Null when the response has no data object, so callers must check before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String grade;
        /**
         * class is a Java keyword, so the JSON key class is read into classX through this
         * annotation; without it the field stays null.
         */
        @SerializedName("class")
        private String classX;
        private String ip;
        private String school;
        private String subject;
        private String major;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }
    }
}
