/*
 * Pairs the balance, kept as text, with its LeiDouBean history list, which is stored and returned
 * by reference. Either may be null when never set.
 */
package com.privetix.factory.data.leidou;

import java.util.List;

/**
 * The user's 雷豆 balance and its history.
 */
public class LeiDouBaseBean {
    private String integral;
    private List<LeiDouBean> details;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<LeiDouBean> getDetails() {
        return details;
    }

    public void setDetails(List<LeiDouBean> details) {
        this.details = details;
    }
}
