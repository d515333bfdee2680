/*
 * Holds one recorded video for the player and is Serializable, so it can go into an Intent or a
 * Bundle. The constructor sets all five fields, but only sdk and name can be read back.
 */
package com.privetix.video.data;

import java.io.Serializable;

/**
 * 播放器通用的录播视频数据。sdk 为播放源，多个播放源以逗号分隔，依次播放
 */
public class RecorderVideoBean implements Serializable {
    private String sdk;
    private String name;
    private String pwd;
    private String thirdLink;
    private String sdkType;

    /**
     * Stores each value as given, nulls included. Nothing is checked here, and sdk is not split.
     */
    public RecorderVideoBean(String sdk, String name, String pwd, String thirdLink, String sdkType) {
        this.sdk = sdk;
        this.name = name;
        this.pwd = pwd;
        this.thirdLink = thirdLink;
        this.sdkType = sdkType;
    }

    public String getSdk() {
        return sdk;
    }

    public String getName() {
        return name;
    }
}
