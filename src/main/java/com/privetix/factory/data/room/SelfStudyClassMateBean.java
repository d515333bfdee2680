package com.privetix.factory.data.room;

/**
 * A classmate in the study room (studyTime in minutes). A row with isMore == 1 is built on the
 * client to show count, the number of classmates.
 */
public class SelfStudyClassMateBean {
    private String nickname;
    private String image;
    private int studyTime;
    private int isMore;
    private int count;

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

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
