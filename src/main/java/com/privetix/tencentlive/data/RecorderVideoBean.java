/*
 * A Serializable holder for a recorded video, so it can be passed in Intent extras or bundles. The
 * constructor sets three fields. Nothing in this class assigns sdk_type, so getSdk_type returns
 * null for objects built with the constructor.
 */
package com.privetix.tencentlive.data;

import java.io.Serializable;

/**
 * 录播视频：播放编号（sdk_type 为 3 时多个编号以逗号分隔）、名称、观看密码、播放类型
 */
public class RecorderVideoBean implements Serializable {
    private String sdk;
    private String name;
    private String pwd;
    private String sdk_type;

    public RecorderVideoBean(String sdk, String name, String pwd) {
        this.sdk = sdk;
        this.name = name;
        this.pwd = pwd;
    }

    public String getSdk() {
        return sdk;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSdk_type() {
        return sdk_type;
    }
}
