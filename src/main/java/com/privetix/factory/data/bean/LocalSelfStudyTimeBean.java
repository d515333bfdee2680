/*
 * Holds three int durations for local self-study: total, studied and remaining, each with a getter
 * and setter. Nothing here computes or checks remaining from the other two, so callers must keep
 * them consistent.
 */
package com.privetix.factory.data.bean;

public class LocalSelfStudyTimeBean {
    private int allDuration;
    private int studyDuration;
    private int remainingDuration;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public int getRemainingDuration() {
        return remainingDuration;
    }

    public void setRemainingDuration(int remainingDuration) {
        this.remainingDuration = remainingDuration;
    }
}
