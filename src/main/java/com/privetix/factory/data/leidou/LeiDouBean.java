package com.privetix.factory.data.leidou;

/**
 * One change of the 雷豆 balance. createTime is a unix time in seconds as text.
 */
public class LeiDouBean {
    private String behavior;
    private String integral;
    private String createTime;

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
