/*
 * Holds the classroom number, pass key and user id used to enter a live class; it exposes only
 * getters and is Serializable so it can travel in an Intent or Bundle.
 */
package com.lg.dengpan.videolibrary.bean;

import java.io.Serializable;

/**
 * 直播课堂的进入参数：教室号、口令、用户id
 */
public class LiveSdk implements Serializable {
    private String classroom;
    private String clientKey;
    private int userId;

    public String getClassroom() {
        return classroom;
    }

    public String getClientKey() {
        return clientKey;
    }

    public int getUserId() {
        return userId;
    }
}
