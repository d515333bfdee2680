/*
 * Describes one recorded video: the play code, the viewing password and the display name, plus a
 * selection flag fixed at construction.
 */
package com.lg.dengpan.videolibrary.bean;

import java.io.Serializable;

/**
 * 一个录播视频：播放编号、观看密码、名称
 */
public class SDKBean implements Serializable {
    private String sdk;
    private String psw;
    private String name;
    //是否选中
    private boolean selected;

    public SDKBean(String sdk, String psw, String name, boolean selected) {
        this.sdk = sdk;
        // A null password becomes an empty string, so callers such as VodAdapter test isEmpty
        // rather than null.
        this.psw = psw == null ? "" : psw;
        this.name = name;
        this.selected = selected;
    }

    public String getSdk() {
        return sdk;
    }

    public String getPsw() {
        return psw;
    }

    public String getName() {
        return name;
    }
}
