/*
 * Carries one invitation as five String fields, each with a plain getter and setter that only read
 * or assign it. Nothing is parsed or checked here, so createTime and status stay text, and a
 * caller must convert or compare them itself.
 */
package com.privetix.factory.data.discuss;

/**
 * An invitation to answer. createTime is a unix time as a numeric string; status "0" means
 * answered.
 */
public class InvitedAnswerBean {
    private String inviteName;
    private String content;
    /**
     * Kept as text: a caller must parse it before formatting a date, and null or non-numeric text
     * passes through unchanged.
     */
    private String createTime;
    private String rewardIntegral;
    private String status;

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRewardIntegral() {
        return rewardIntegral;
    }

    public void setRewardIntegral(String rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
