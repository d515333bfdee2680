/*
 * Carries a code, a commId, a recordId and a sign-in value together with a group list, a FileData
 * list and play data, each exposed through a plain getter and setter with no checks.
 */
package com.privetix.factory.data.live;

import java.util.List;

public class CommIdData {
    private int code;
    private String commId;
    private List<GroupData> group;
    private String recordId;
    /**
     * signIn and code are ints, so they read 0 until set, which cannot be told apart from a real
     * value of zero.
     */
    private int signIn;
    /**
     * The job list holds FileData items; getJob and setJob pass the same list reference straight
     * through.
     */
    private List<FileData> job;
    private LivePlayData playData;

    public LivePlayData getPlayData() {
        return playData;
    }

    public void setPlayData(LivePlayData playData) {
        this.playData = playData;
    }

    public List<GroupData> getGroup() {
        return group;
    }

    public void setGroup(List<GroupData> group) {
        this.group = group;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }
    public List<FileData> getJob() {
        return job;
    }

    public void setJob(List<FileData> job) {
        this.job = job;
    }

}
