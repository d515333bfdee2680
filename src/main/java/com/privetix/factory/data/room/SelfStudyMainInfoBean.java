/*
 * Holds everything the study room home screen needs in one object: the user's totals, a contact
 * string, the day's saying and three boards. Each board is a BoardBean with the same shape, so
 * day, week and month rows are read the same way, and every row is a SelfStudyBoardBean. Every
 * nested bean is filled through setters, and any part missing from the response stays null.
 */
package com.privetix.factory.data.room;

import java.util.List;

/**
 * The study room home: the user's totals (studyTime in seconds as text), the day's saying and the
 * day, week and month boards.
 */
public class SelfStudyMainInfoBean {
    private UserBean user;
    /**
     * wechat is a plain string kept apart from the user totals.
     */
    private String wechat;
    private SayingBean saying;
    private BoardBean day;
    private BoardBean week;
    private BoardBean month;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public SayingBean getSaying() {
        return saying;
    }

    public void setSaying(SayingBean saying) {
        this.saying = saying;
    }

    public BoardBean getDay() {
        return day;
    }

    public void setDay(BoardBean day) {
        this.day = day;
    }

    public BoardBean getWeek() {
        return week;
    }

    public void setWeek(BoardBean week) {
        this.week = week;
    }

    public BoardBean getMonth() {
        return month;
    }

    public void setMonth(BoardBean month) {
        this.month = month;
    }

    public static class UserBean {
        private String nickname;
        private String image;
        /**
         * studyTime is seconds as text, so showing hours and minutes means parsing it first; for
         * example, "5400" is 90 minutes, or 1 h 30 min.
         */
        private String studyTime;
        /**
         * studyDay is an int count and is 0 when absent.
         */
        private int studyDay;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(String studyTime) {
            this.studyTime = studyTime;
        }

        public int getStudyDay() {
            return studyDay;
        }

        public void setStudyDay(int studyDay) {
            this.studyDay = studyDay;
        }
    }

    /**
     * Holds the day's saying as an English line, a Chinese line and an image path.
     */
    public static class SayingBean {
        private String image;
        private String en;
        private String cn;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }
    }

    /**
     * user is the board; me holds the user's own row when the user is on it.
     */
    public static class BoardBean {
        /**
         * user holds the ranked rows in the order given, and the ranking field on each row carries
         * its position.
         */
        private List<SelfStudyBoardBean> user;
        /**
         * me is a list rather than a single row, so reading the user's own row means checking for
         * null or empty before taking the first element.
         */
        private List<SelfStudyBoardBean> me;

        public List<SelfStudyBoardBean> getUser() {
            return user;
        }

        public void setUser(List<SelfStudyBoardBean> user) {
            this.user = user;
        }

        public List<SelfStudyBoardBean> getMe() {
            return me;
        }

        public void setMe(List<SelfStudyBoardBean> me) {
            this.me = me;
        }
    }
}
